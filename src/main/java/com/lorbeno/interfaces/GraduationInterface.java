package com.lorbeno.interfaces;

import com.lorbeno.fragments.courses.GraduationAddressFragment;
import com.lorbeno.fragments.courses.GraduationEmailFragment;
import com.lorbeno.fragments.courses.GraduationFeedbackFragment;
import com.lorbeno.fragments.courses.GraduationFinalFragment;
import com.lorbeno.fragments.courses.GraduationIdentityFragment;
import com.lorbeno.fragments.courses.GraduationNameFragment;
import com.lorbeno.fragments.courses.GraduationNpsFragment;
import com.lorbeno.fragments.courses.GraduationPhotoFragment;
import com.lorbeno.fragments.courses.GraduationWrongedFragment;
import com.lorbeno.model.course.CourseGraduationStatus;

import java.util.List;

/**
 * Host of the graduation pages. Each page hands its input to the host, which saves it on the
 * server and moves the pager on.
 */
public interface GraduationInterface {

    void onRatingSubmitted(GraduationNpsFragment graduationNpsFragment, String rating);

    void onWhatsWrongSubmitted(GraduationWrongedFragment graduationWrongedFragment, List<String> selectedTexts);

    void onFeedbackSubmitted(GraduationFeedbackFragment graduationFeedbackFragment, String feedback);

    void onNameSubmitted(GraduationNameFragment graduationNameFragment, String name);

    void onEmailSubmitted(GraduationEmailFragment graduationEmailFragment, String email);

    void onContactSubmitted(GraduationAddressFragment graduationAddressFragment,
                            CourseGraduationStatus.CourseGraduationDataEntity.Address address);

    void onIdentityUploadClick(GraduationIdentityFragment graduationIdentityFragment, String[] selectedFilePath);

    void onIdentityUploadStopClick();

    void onIdentityUploaded(GraduationIdentityFragment graduationIdentityFragment, String idMaskUrl);

    void onIdentityDownload(GraduationIdentityFragment graduationIdentityFragment, String maskUrl);

    void onPhotoUploadClick(GraduationPhotoFragment graduationPhotoFragment, String[] selectedFilePath);

    void onPhotoUploaded(GraduationPhotoFragment graduationPhotoFragment, String photoMaskUrl);

    void onPhotoDownload(GraduationPhotoFragment graduationPhotoFragment, String maskUrl);

    void onLinkedInAddClick(GraduationFinalFragment graduationFinalFragment);

    void onEditDetailsClick(GraduationFinalFragment graduationFinalFragment);

    void onGraduateClick(GraduationFinalFragment graduationFinalFragment, boolean isCertificateBtnClicked);

    void onGraduateShareClick(GraduationFinalFragment graduationFinalFragment, String certificateUrl);
}
