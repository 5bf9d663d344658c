/*
 * Shows a chat group's QR code card, built from intent extras (avatar, name, description, QR image
 * URL), and lets the user save it to a folder or share it through a system chooser. The Glide
 * listener sets qrCodeReady once the QR image arrives. Save and share both check that flag and
 * otherwise only show a loading snackbar. saveQrCodeToFile turns the rl_qr_code layout's drawing
 * cache into a JPEG, and share reuses savedFilePath once any file has been written. finish()
 * empties the share cache folder.
 */
package com.pelmevex.app101945.activity.Chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.android.material.snackbar.Snackbar;
import com.qianfanyun.base.base.BaseActivity;
import image.ImageLoader;
import com.qianfanyun.base.util.ImageSaveUtil;
import com.wangjing.utilslibrary.StringUtils;

import com.bumptech.glide.request.target.Target;

import java.io.File;

import imagefile.ImageEncoder;
import com.pelmevex.app101945.util.FileDeleter;

import static config.AppConstants.CACHE_PATH;
import static config.AppConstants.IMAGE_SAVE_PATH;

public class GroupQrCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imv_finish)
    ImageView imvFinish;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_desc)
    TextView tvGroupDesc;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.tv_hello)
    TextView tvHello;
    public String groupAvatar;
    public String groupName;
    public String groupDesc;
    public String qrCodeUrl;
    public ImageView qrCodeImage;
    public RelativeLayout qrCodeLayout;
    /**
     * Set only by the Glide success callback, so a failed QR load leaves it false and both buttons
     * keep showing the loading snackbar.
     */
    public boolean qrCodeReady = false;
    /**
     * Stays empty until a save or share callback succeeds; share checks it to skip writing another
     * file, so after a Save the share sends that saved copy.
     */
    public String savedFilePath = "";

    @Override
    public void onBackPressed() {
        // Goes through the overridden finish(), so leaving by back also empties CACHE_PATH.
        finish();
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_qrcode);
        ButterKnife.bind(this);
        setSlideBack();
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // Drops the toolbar's default start and end insets so its custom content can reach both
        // edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        // Any of these extras may be null; avatar and QR URL are checked below, while name and
        // description go straight to setText.
        groupAvatar = getIntent().getStringExtra("group_avatar");
        groupName = getIntent().getStringExtra("group_name");
        groupDesc = getIntent().getStringExtra("group_desc");
        qrCodeUrl = getIntent().getStringExtra("qrcode_url");
        initView();
    }

    private void initView() {
        qrCodeImage = (ImageView) findViewById(R.id.sdv_qrcode);
        qrCodeLayout = (RelativeLayout) findViewById(R.id.rl_qr_code);

        if (groupAvatar != null) {
            ImageLoader.INSTANCE.loadImage(ivGroup, Uri.parse(groupAvatar));
        }
        if (qrCodeUrl != null) {
            // Placeholder and error are both the grey color, so a failed load looks like a
            // still-loading card.
            Glide.with(qrCodeImage).load(Uri.parse(qrCodeUrl))
                    .placeholder(R.color.color_grey_no_image).error(R.color.color_grey_no_image)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean
                                isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean
                                isFirstResource) {
                            // Returning false in both callbacks lets Glide still put the drawable,
                            // or the error color, into the view itself.
                            qrCodeReady = true;
                            return false;
                        }
                    }).into(qrCodeImage);
        }
        tvGroupName.setText(groupName);
        tvGroupDesc.setText(groupDesc);
        tvSave.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void finish() {
        File dir = new File(CACHE_PATH);
        // Deletes every file rendered here for sharing; saved copies under IMAGE_SAVE_PATH are kept.
        FileDeleter.delete(dir);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                if (qrCodeReady) {
                    // No separator is added, so IMAGE_SAVE_PATH must end with one; millis 123456789
                    // gives IMAGE_SAVE_PATH + "QR_CODE123456789.jpg". Each save writes a new file.
                    final String file_path = IMAGE_SAVE_PATH + "QR_CODE" + System.currentTimeMillis() + ".jpg";
                    // The folder is created after the path is built but before the snapshot is
                    // written into it.
                    new File(IMAGE_SAVE_PATH).mkdirs();
                    // The snapshot file is written first; ImageSaveUtil.save is then given that
                    // same path and reports the final path to the callback.
                    saveQrCodeToFile(file_path);
                    ImageSaveUtil.save(file_path, new ImageSaveUtil.SaveCallback() {
                        @Override
                        public void onSuccess(final String path) {
                            // Later shares reuse this file instead of rendering a new one into
                            // CACHE_PATH.
                            savedFilePath = path;
                            Snackbar.make(qrCodeLayout, "保存成功", Snackbar.LENGTH_LONG).setAction(
                                    "查看", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AgreementNavigator.openImageFile(mContext, path);
                                        }
                                    }).show();
                        }

                        @Override
                        public void onError(String msg) {
                            showToast(msg);
                        }
                    });
                } else {
                    // Duration -1 is Snackbar.LENGTH_SHORT.
                    Snackbar.make(qrCodeLayout, "二维码加载中~", -1).show();
                }
                break;

            case R.id.tv_share:
                if (qrCodeReady) {
                    // A first share writes into CACHE_PATH; that copy is then reused until
                    // finish() deletes the folder.
                    if (StringUtils.isEmpty(savedFilePath)) {
                        new File(CACHE_PATH).mkdirs();
                        final String file_path = CACHE_PATH + "QR_CODE" + System.currentTimeMillis() + ".jpg";
                        saveQrCodeToFile(file_path);
                        ImageSaveUtil.save(file_path, new ImageSaveUtil.SaveCallback() {
                            @Override
                            public void onSuccess(String path) {
                                savedFilePath = path;
                                // The file is handed to the receiving app as a file-scheme Uri in
                                // EXTRA_STREAM.
                                Uri imageUri = Uri.fromFile(new File(path));
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("image/*");
                                sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                Intent darenIntent = Intent.createChooser(sendIntent, "分享群二维码");
                                //获取存储位置并使用分享，用户可以以图片形式分享二维码到其他App
                                startActivity(darenIntent);
                            }

                            @Override
                            public void onError(String msg) {
                                showToast(msg);
                            }
                        });
                    } else {//已保存过
                        // This may be the IMAGE_SAVE_PATH copy from Save or the CACHE_PATH copy
                        // from an earlier share.
                        Uri imageUri = Uri.fromFile(new File(savedFilePath));
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("image/*");
                        sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        Intent darenIntent = Intent.createChooser(sendIntent, "分享群二维码");
                        //获取存储位置并使用分享，用户可以以图片形式分享二维码到其他App
                        startActivity(darenIntent);
                    }

                } else {
                    Snackbar.make(qrCodeLayout, "二维码加载中~", -1).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows tvHello and hides the button row only around the capture, then restores both. Quality
     * is 100, and the path is returned unchanged.
     */
    public final String saveQrCodeToFile(String file_path) {
        tvHello.setVisibility(View.VISIBLE);
        rlButton.setVisibility(View.INVISIBLE);
        qrCodeLayout.buildDrawingCache();
        File file = new File(file_path);
        ImageEncoder.saveBitmap(qrCodeLayout.getDrawingCache(), file, 100, false);
        tvHello.setVisibility(View.INVISIBLE);
        rlButton.setVisibility(View.VISIBLE);
        return file_path;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache bitmap built in saveQrCodeToFile is recycled here; if no capture ever ran, the
        // check skips it.
        if (qrCodeLayout.getDrawingCache() != null) {
            qrCodeLayout.getDrawingCache().recycle();
        }
    }
}
