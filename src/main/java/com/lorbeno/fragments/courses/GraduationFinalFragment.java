/*
 * Shows the graduation result screen. It binds the LinkedIn, download, edit and share controls and
 * forwards their clicks to the hosting GraduationInterface. While started, it listens on EventBus
 * for a fetched certificate file, which it stores through Helper and renders in the PDF view.
 * Registration lasts from onStart to onStop, so certificate events posted while the fragment is
 * stopped are not received here.
 */
package com.lorbeno.fragments.courses;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorbeno.R;
import com.lorbeno.eventbus.gradebook.CertificateURLFetchedEvent;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.gradebook.Helper;
import com.lorbeno.interfaces.GraduationInterface;

import de.greenrobot.event.EventBus;

public class GraduationFinalFragment extends BaseFragment {

  /**
   * Set in onAttach only when the host context implements GraduationInterface; otherwise it stays
   * null.
   */
  private GraduationInterface listener;

  @BindView(R.id.button_graduation_linkedin)
  AppCompatTextView mLinkedinButton;

  @BindView(R.id.button_graduation_graduate)
  Button mDownloadCertificate;

  @BindView(R.id.button_graduation_edit)
  Button mEdit;

  @BindView(R.id.image_graduated)
  ImageView imgGraduate;

  @BindView(R.id.pdfView)
  PDFView pdfView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.graduation_item_graduate, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // Passing null removes the buttons' transformation method, such as an all-caps transform, so
    // their labels show with the case written in the resources.
    mDownloadCertificate.setTransformationMethod(null);
    mLinkedinButton.setTransformationMethod(null);
    mEdit.setTransformationMethod(null);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof  GraduationInterface) {
      listener = (GraduationInterface)context;
    }
  }

  @OnClick(R.id.button_graduation_linkedin)
  void onLinkedinSubmitClick() {
    listener.onLinkedInAddClick(this);
  }

  @OnClick(R.id.button_graduation_edit)
  void onEditClick() {
    listener.onEditDetailsClick(this);
  }

  @OnClick(R.id.button_graduation_graduate)
  void onGraduateClick() {
    if (listener != null) {
      // The true argument is passed unchanged to the host; this fragment never passes false.
      listener.onGraduateClick(this, true);
    }
  }

  @OnClick(R.id.button_graduation_share)
  void onShareClick() {
    if (listener != null) {
      listener.onGraduateShareClick(this, "");
    }
  }


  /**
   * EventBus delivers this on the main thread because of the method name, so touching pdfView here
   * is allowed. The placeholder image is hidden only in the onLoad callback, so it stays visible
   * until the PDF has finished loading.
   */
  public void onEventMainThread(final CertificateURLFetchedEvent event) {
    Helper.Companion.setCertFile(event.getFile());
    pdfView.fromFile(event.getFile()).onLoad(pages -> {
      imgGraduate.setVisibility(View.GONE);
    }).load();
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

}
