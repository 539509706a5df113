/*
 * Bottom sheet showing a group's picture, its name, a join heading and a QR code of the share URL,
 * built from a ShareModel and a Group passed through newInstance's arguments. onViewCreated binds
 * the views and fills them through setViews, which the share path also runs on a separately
 * inflated copy of the layout. Tapping the share icon renders that copy to a bitmap, stores it in
 * the device media store and offers it through a share chooser along with a text invitation.
 */
package com.lorbeno.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorbeno.R;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.share.ShareModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import net.glxn.qrgen.android.QRCode;

public class QrCodeDialog extends BottomSheetDialogFragment{

    private static final String ARG_GROUP_MODEL = "group_model";
    private static final String ARG_SHARE_MODEL = "share_model";
    @BindView(R.id.imageView_qrCode) ImageView qrCode;
    @BindView(R.id.textView_heading_qrCode) TextView title;
    @BindView(R.id.img_group) CircleImageView imgGroup;
    @BindView(R.id.txt_group_name) TextView txtGroupName;
    /**
     * Read from the arguments in onCreate; either may be null if the arguments lack it.
     */
    private ShareModel shareModel;
    private Group group;

    public static QrCodeDialog newInstance(ShareModel shareModel,Group group) {
        QrCodeDialog qrCodeDialog = new QrCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_SHARE_MODEL,shareModel);
        bundle.putParcelable(ARG_GROUP_MODEL,group);
        qrCodeDialog.setArguments(bundle);
        return qrCodeDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shareModel = getArguments().getParcelable(ARG_SHARE_MODEL);
            group = getArguments().getParcelable(ARG_GROUP_MODEL);

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_qr_code,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);

        // Without a share model the views stay as inflated. setViews also dereferences group, so
        // group must be present whenever shareModel is.
        if (shareModel == null) return;

        setViews(imgGroup,title,txtGroupName,qrCode);
    }

    private void setViews(ImageView imgGroup, TextView txtJoinTitle, TextView txtGroupName, ImageView qrCode) {
        String imageUrl = SharedPref.getGroupPictureUrl(getContext(),group.getId());
        // Glide loads the stored picture URL for this group id, cropped to a circle, and shows the
        // default group icon while loading and on failure.
        GlideApp.with(getContext()).load(imageUrl).placeholder(R.drawable.ic_cr_group_new).circleCrop().error(R.drawable.ic_cr_group_new).into(imgGroup);
        txtGroupName.setText(group.getName());
        // The heading takes the group name from the share model, while the name label uses the
        // separately passed group.
        txtJoinTitle.setText(String.format(Locale.getDefault(),getString(R.string.qr_code_title_join),
                shareModel.getGroup().getName()));
        // The code encodes the share URL as a 500 by 500 pixel bitmap, in the dark color on color
        // value 0, which is transparent.
        Bitmap qrCodeBitmap = QRCode.from(shareModel.getShare_url()).withColor(ContextCompat.getColor(getContext(),R.color.dark),0).withSize(500, 500).bitmap();
        qrCode.setImageBitmap(qrCodeBitmap);
    }

    @OnClick(R.id.img_share) void onQRGroupShareClick(){
        Bitmap image = loadBitmapFromView();
        // The stored image is titled with the group code. insertImage returns null when it cannot
        // store the image, and sharing is then skipped.
        String path = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), image, "qr_share_" + group.getCode() ,null);
        if (path == null) {
            Log.d("Exception", "insertImage returned null");
            return;
        }
        Uri bmpUri = Uri.parse(path);
        shareGroup(bmpUri);
    }

    /**
     * Sends the stored image as a JPEG stream, with a subject and text that name the group, its
     * code and the share URL; any exception is only logged.
     */
    private void shareGroup(Uri uri) {
        try{
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, String.format("Join %s group on Lorbeno Learning",group.getName()));
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, String.format("Join %s group on Lorbeno Learning. Group Code: %s. Use %s ", group.getName(), group.getCode(), shareModel.getShare_url()));
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
        catch (Exception e){
            Log.d("Exception",""+e.getMessage());
        }
    }

    public Bitmap loadBitmapFromView() {
        // A fresh copy of the layout with no parent is drawn instead of the shown one. This lets
        // the share icon be hidden, the heading lightened and the QR code given a white backing
        // without changing the visible sheet.
        View view = getLayoutInflater().inflate(R.layout.dialog_qr_code,null);
        FrameLayout screen = view.findViewById(R.id.screen);
        ImageView qrCode = view.findViewById(R.id.imageView_qrCode);
        TextView title = view.findViewById(R.id.textView_heading_qrCode);
        CircleImageView imgGroup = view.findViewById(R.id.img_group);
        TextView txtGroupName = view.findViewById(R.id.txt_group_name);
        ImageView imgShare =  view.findViewById(R.id.img_share);
        imgShare.setVisibility(View.GONE);
        title.setTextColor(getResources().getColor(R.color.colorWhite75));
        setViews(imgGroup,title,txtGroupName,qrCode);
        qrCode.setBackgroundColor(Color.WHITE);
        screen.setDrawingCacheEnabled(true);
        // A view that is not attached has no size, so it is measured with unspecified bounds to
        // get its natural size and laid out at that size before its drawing cache is built and
        // returned.
        screen.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        screen.layout(0, 0, screen.getMeasuredWidth(), screen.getMeasuredHeight());
        screen.buildDrawingCache(true);
        return  screen.getDrawingCache();
    }
}
