/*
 * Static helpers that build and show the app's dialogs: activation-code entry, device and eyepiece
 * wheel pickers, disconnect, permission explanation, a star image with album save, and plain
 * alert-style prompts. Each custom dialog inflates a layout through AlertDialog.Builder. It calls
 * show() before looking up its views, because the builder's layout is inflated as the dialog is
 * created. It then makes the window background transparent. Choices go back through the caller's
 * ViewActionListener, ItemClickListener or DialogInterface listener, except in the device and
 * eyepiece dialog, which starts the Unity activity itself. The message, alert, confirm and OK
 * dialogs attach to ActivityUtils.getTopActivity() instead of a passed context.
 */
package app.camera.support;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.starsage.R;
import com.app.starsage.entity.AstronomicalTelescopeInfo;
import com.app.starsage.entity.HomeEntity;
import com.app.starsage.ui.activity.SubUnityPlayerActivity;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import app.core.ViewActionListener;
import app.view.ItemClickListener;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AppDialogs {

    /**
     * Shows a modal activation-code dialog. The trimmed text goes to listener.onItemAction with
     * the activate button as the view, and the get-code button goes to listener.onClick. Neither
     * button closes the dialog, so the caller closes it through the returned instance.
     */
    public static Dialog showActivationDialog(Activity activity,  ViewActionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(R.layout.dialog_activation);
        Dialog dialog = builder.create();
        // With both cancel paths off, the key listener below is the only way the user can close
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // A transparent decor view means only the layout's own background is drawn around the
        // content.
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        EditText etActivation = dialog.findViewById(R.id.et_activation);
        Button btnActivation = dialog.findViewById(R.id.btn_activation);
        Button btnGetActivation = dialog.findViewById(R.id.btn_get_activation);
        TextView tvErrorTip = dialog.findViewById(R.id.tv_error_tip);

        etActivation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the error tip once the field is emptied. INVISIBLE keeps its space, so the
                // layout does not shift. Editing without emptying the field leaves the tip as it
                // was.
                if (s.length() == 0) {
                    tvErrorTip.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Back on key-down closes the dialog and finishes the host activity, so the user leaves
        // the screen. Returning true consumes the key; key-up events and other keys return false
        // and are handled as usual.
        dialog.setOnKeyListener((dialog12, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                activity.finish();
                return true;
            }
            return false;
        });

        // No check is made here: whitespace-only input reaches the listener as an empty string.
        btnActivation.setOnClickListener(v -> listener.onItemAction(v, etActivation.getText().toString().trim()));

        btnGetActivation.setOnClickListener(listener::onClick);

        return dialog;
    }

    /**
     * Delegates to showAlertDialog, so it gets the same OK/Cancel buttons, is not cancelable and
     * is shown on the top activity.
     */
    public static void showMessageDialog(String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showAlertDialog(message, positiveListener, negativeListener);
    }

    /**
     * Offers device and eyepiece wheels built from cached home data. Does nothing when the data,
     * or either list, is null or empty, or holds no non-null entry of type 1. Only non-null entries
     * of type 1 are shown.
     */
    public static void showEyepieceDialog(Activity activity) {
        HomeEntity.DataDTO dataDTO = HomeDataLoader.getInstance().getHomeData();
        if (dataDTO == null) {
            return;
        }
        List<HomeEntity.DataDTO.DeviceListDTO> deviceListDTOS = dataDTO.getDeviceList();
        List<HomeEntity.DataDTO.EyepieceDTO> eyepieceDTOS = dataDTO.getEyepiece();
        if (CollectionUtils.isEmpty(deviceListDTOS) || CollectionUtils.isEmpty(eyepieceDTOS)) {
            return;
        }
        // A filtered copy lets wheel positions index straight into deviceDTOS. For example,
        // entries [type 2, type 1, null, type 1] give two rows, and row 1 is the fourth entry.
        List<HomeEntity.DataDTO.DeviceListDTO> deviceDTOS = new ArrayList<>();
        for (int i = 0; i < deviceListDTOS.size(); i++) {
            if (deviceListDTOS.get(i) == null || deviceListDTOS.get(i).getType() != 1) {
                continue;
            }
            deviceDTOS.add(deviceListDTOS.get(i));
        }
        List<HomeEntity.DataDTO.EyepieceDTO> eyepieceDTOList = new ArrayList<>();
        // values holds the value of each shown eyepiece in wheel order, so eyepiece row i maps to
        // values.get(i). The whole list also goes into AstronomicalTelescopeInfo.
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < eyepieceDTOS.size(); i++) {
            if (eyepieceDTOS.get(i) == null || eyepieceDTOS.get(i).getType() != 1) {
                continue;
            }
            eyepieceDTOList.add(eyepieceDTOS.get(i));
            values.add(eyepieceDTOS.get(i).getValue());
        }
        // Both lists can still end up empty after filtering, for example when every entry has
        // another type. The check runs before any view is built.
        if (deviceDTOS.isEmpty() || eyepieceDTOList.isEmpty()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(R.layout.dialog_device_eyepiece);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        FrameLayout flayWheelDeviceList = dialog.findViewById(R.id.layout_device_list);
        // Each wheel is created in code and added, full width and centered, to a placeholder
        // FrameLayout from the layout.
        WheelPicker wheelDevicePicker = new WheelPicker(activity);
        wheelDevicePicker.setItemAlign(WheelPicker.ALIGN_CENTER);
        FrameLayout.LayoutParams deviceParams = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        deviceParams.gravity = Gravity.CENTER;
        flayWheelDeviceList.addView(wheelDevicePicker, deviceParams);
        List<String> deviceData = new ArrayList<>();
        for (int i = 0; i < deviceDTOS.size(); i++) {
            deviceData.add(deviceDTOS.get(i).getTitle());
        }
        // The selected row is drawn in the first color and the other rows in the second. Three
        // rows are visible, with 30dp spacing, and the wheel wraps around at both ends.
        wheelDevicePicker.setSelectedItemTextColor(Color.parseColor("#FF9C00"));
        wheelDevicePicker.setItemTextColor(Color.parseColor("#7C7B7B"));
        wheelDevicePicker.setItemTextSize(SizeUtils.dp2px(14));
        wheelDevicePicker.setCyclic(true);
        wheelDevicePicker.setVisibleItemCount(3);
        wheelDevicePicker.setItemSpace(SizeUtils.dp2px(30));
        wheelDevicePicker.setData(deviceData);
        FrameLayout flayoutWheelEyepieceList = dialog.findViewById(R.id.layout_eyepiece_list);
        WheelPicker wheelEyepiecePicker = new WheelPicker(activity);
        wheelEyepiecePicker.setItemAlign(WheelPicker.ALIGN_CENTER);
        FrameLayout.LayoutParams eyepieceParams = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        eyepieceParams.gravity = Gravity.CENTER;
        flayoutWheelEyepieceList.addView(wheelEyepiecePicker, eyepieceParams);
        List<String> eyepieceData = new ArrayList<>();
        for (int i = 0; i < eyepieceDTOList.size(); i++) {
            eyepieceData.add(eyepieceDTOList.get(i).getName());
        }
        wheelEyepiecePicker.setSelectedItemTextColor(Color.parseColor("#FF9C00"));
        wheelEyepiecePicker.setItemTextColor(Color.parseColor("#7C7B7B"));
        wheelEyepiecePicker.setItemTextSize(SizeUtils.dp2px(14));
        wheelEyepiecePicker.setCyclic(true);
        wheelEyepiecePicker.setVisibleItemCount(3);
        wheelEyepiecePicker.setItemSpace(SizeUtils.dp2px(30));
        wheelEyepiecePicker.setData(eyepieceData);


        Button btnWatch = dialog.findViewById(R.id.btn_watch);
        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //观测
                AstronomicalTelescopeInfo info = new AstronomicalTelescopeInfo(values, values.get(wheelEyepiecePicker.getCurrentItemPosition()), deviceDTOS.get(wheelDevicePicker.getCurrentItemPosition()).getObjective(), deviceDTOS.get(wheelDevicePicker.getCurrentItemPosition()).getFocalDistance());
                Intent intent = new Intent(activity, SubUnityPlayerActivity.class);
                // The info travels as a JSON string under this extra key, so the receiving side
                // has to parse it into a model with matching fields.
                intent.putExtra("astronomical_telescope_info", new Gson().toJson(info));
                ActivityNavigator.startUnityActivity(activity,intent, true);
            }
        });

        Button btnCancel = dialog.findViewById(R.id.btn_close);
        // ClickUtils enlarges the close button's touch area by 8dp on each side.
        ClickUtils.expandClickArea(btnCancel, SizeUtils.dp2px(8));
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the disconnect prompt. Close and cancel only dismiss it. Reconnect forwards to
     * listener.onClick and leaves the dialog open, so the caller closes it through the returned
     * instance. Back still cancels it, since only outside touches are disabled.
     */
    public static Dialog showDisconnectDialog(Context context, ViewActionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.dialog_disconnect);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        Button btnClose = dialog.findViewById(R.id.btn_close);
        Button btnConnectCancel = dialog.findViewById(R.id.btn_connect_cancel);
        Button btnReconnect = dialog.findViewById(R.id.btn_reconnect);
        ClickUtils.expandClickArea(btnClose, SizeUtils.dp2px(6));
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnConnectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return dialog;
    }

    /**
     * Single-wheel eyepiece picker over the given list as is, with no type filter. The position
     * reported to the listener therefore indexes the caller's own list. A null list shows nothing,
     * and an empty list shows an empty wheel.
     */
    public static void showEyepieceSelectDialog(Context context, List<HomeEntity.DataDTO.EyepieceDTO> eyepieceDTOList, ItemClickListener listener) {
        if (eyepieceDTOList == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.dialog_eyepiece);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        FrameLayout flayoutWheelEyepieceList = dialog.findViewById(R.id.layout_eyepiece_list);
        // Built the same way as the eyepiece wheel in showEyepieceDialog, with the same colors,
        // three visible rows, 30dp spacing and wrapping.
        WheelPicker wheelEyepiecePicker = new WheelPicker(context);
        wheelEyepiecePicker.setItemAlign(WheelPicker.ALIGN_CENTER);
        FrameLayout.LayoutParams eyepieceParams = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        eyepieceParams.gravity = Gravity.CENTER;
        flayoutWheelEyepieceList.addView(wheelEyepiecePicker, eyepieceParams);
        List<String> eyepieceData = new ArrayList<>();
        for (int i = 0; i < eyepieceDTOList.size(); i++) {
            eyepieceData.add(eyepieceDTOList.get(i).getName());
        }
        wheelEyepiecePicker.setSelectedItemTextColor(Color.parseColor("#FF9C00"));
        wheelEyepiecePicker.setItemTextColor(Color.parseColor("#7C7B7B"));
        wheelEyepiecePicker.setItemTextSize(SizeUtils.dp2px(14));
        wheelEyepiecePicker.setCyclic(true);
        wheelEyepiecePicker.setVisibleItemCount(3);
        wheelEyepiecePicker.setItemSpace(SizeUtils.dp2px(30));
        wheelEyepiecePicker.setData(eyepieceData);
        Button btnWatch = dialog.findViewById(R.id.btn_watch);
        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //观测
                dialog.dismiss();
                // The dialog is dismissed first, so it closes even when no listener was given.
                if (null != listener) {
                    listener.onItemClick(v, wheelEyepiecePicker.getCurrentItemPosition());
                }
            }
        });
        Button btnCancel = dialog.findViewById(R.id.btn_close);
        ClickUtils.expandClickArea(btnCancel, SizeUtils.dp2px(6));
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Shows one positive button with the caller's text. hasCancel decides whether back and outside
     * touches may dismiss the dialog.
     */
    public static void showConfirmDialog(String message, String positiveText, boolean hasCancel, DialogInterface.OnClickListener listener) {
        // The dialog is shown on whichever activity is on top at call time, not on a caller-chosen
        // one.
        Activity activity = ActivityUtils.getTopActivity();
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.dialog_title)).setMessage(message).setPositiveButton(positiveText, listener).setCancelable(hasCancel).create().show();
    }

    /**
     * Uses the system's alert title and OK/Cancel labels. Because it is not cancelable, only the
     * two buttons close it. A null listener means that button just closes the dialog.
     */
    public static void showAlertDialog(String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        Activity activity = ActivityUtils.getTopActivity();
        new AlertDialog.Builder(activity).setTitle(android.R.string.dialog_alert_title).setMessage(message).setPositiveButton(android.R.string.ok, positiveListener).setNegativeButton(android.R.string.cancel, negativeListener).setCancelable(false).create().show();
    }

    /**
     * Shows a non-cancelable explanation with custom text and confirm label. Each button runs its
     * listener before dismissing, so a permission request or another dialog started by the
     * listener begins while this one is still showing. The listeners' boolean results are ignored.
     */
    public static void showPermissionDialog(Context context, String message, String okText, ViewActionListener listenerOk, ViewActionListener listenerCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.dialog_permission);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(message);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        tvOk.setText(okText);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(v -> {
            if (null != listenerOk) {
                listenerOk.onClick(v);
            }
            dialog.dismiss();
        });

        tvCancel.setOnClickListener(v -> {
            if (null != listenerCancel) {
                listenerCancel.onClick(v);
            }
            dialog.dismiss();
        });
    }

    /**
     * Shows a full-width star image viewer. Glide loads the image asynchronously into ivStar, and
     * the loaded drawable is kept so Save can turn it into a bitmap. Save before the load
     * finishes, or after it fails, does nothing.
     */
    public static void showStarImageDialog(Context context, String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.dialog_star);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        // Zero decor padding and a screen-width window, both set before show(), let the layout
        // span the whole screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        ImageView ivStar = dialog.findViewById(R.id.iv_star);
        // A one-element array is used because lambdas and anonymous classes can only capture
        // effectively final locals. The slot stays null until onResourceReady fills it.
        Drawable[] drawable = new Drawable[1];
        drawable[0] = null;
        Button btnSave = dialog.findViewById(R.id.btn_save);
        Button btnClose = dialog.findViewById(R.id.btn_close);
        btnSave.setOnClickListener(v -> {
            if (drawable[0] == null) {
                return;
            }
            // With storage permission the image is saved at once. Otherwise an explanation dialog
            // comes first, and the request runs only if the user agrees. Both paths save a JPEG to
            // the album, and a null result means the save failed.
            if (PermissionUtils.isGranted(PermissionConstants.STORAGE)) {
                Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable[0]);
                Uri savedUri = saveToAlbum(context, bitmap);
                ViewSizeUtils.showToastAsync(savedUri == null ? "保存失败" : "保存成功");
            } else {
                // Agreeing starts the runtime request and then closes the explanation dialog.
                // Declining only closes it.
                AppDialogs.showPermissionDialog(context, context.getString(R.string.storage_permission_apply), "授权", new ViewActionListener() {
                    @Override
                    public boolean onClick(View v) {
                        // On grant, the same conversion and save run as in the branch above. On
                        // denial, including permanent denial, a toast only asks the user to check
                        // that storage permission is on.
                        PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissionsGranted) {
                                Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable[0]);
                                Uri savedUri = saveToAlbum(context, bitmap);

                                ViewSizeUtils.showToastAsync(savedUri == null ? "保存失败" : "保存成功");
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                                ViewSizeUtils.showToastAsync("请检查存储权限是否正常开启");
                            }
                        }).request();
                        return false;
                    }
                }, new ViewActionListener() {
                    @Override
                    public boolean onClick(View v) {
                        return false;
                    }
                });
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Returning false from both callbacks lets Glide carry on with its normal handling of the
        // ImageView. A failed load leaves drawable[0] null.
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                drawable[0] = resource;
                return false;
            }
        }).into(ivStar);
    }

    /**
     * Saves the image to the album as a JPEG; null if that failed. From Android 10 on the entry is
     * made here: ImageUtils.save2Album makes it with the type "image/*", which MediaStore refuses.
     */
    private static Uri saveToAlbum(Context context, Bitmap bitmap) {
        // Below Android 10 the library writes the file, and its file URI stands for the saved
        // entry. A null file becomes a null result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG, true);
            return file == null ? null : Uri.fromFile(file);
        }
        ContentValues values = new ContentValues();
        // The current time in milliseconds names the file.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // The entry goes under DCIM, in a folder named after the app's package name.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + context.getPackageName());
        // The insert creates the album entry, and the JPEG bytes are then written through its
        // output stream.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // try-with-resources closes the stream. Any exception while opening or writing turns into
        // a null result, which callers show as a failed save.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like showAlertDialog, but titled with the app's dialog_title string. Cancel dismisses
     * explicitly, and back and outside touches are disabled.
     */
    public static void showOkDialog(String message, DialogInterface.OnClickListener positiveListener) {
        Activity activity = ActivityUtils.getTopActivity();
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.dialog_title))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, positiveListener)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .create()
                .show();
    }
}
