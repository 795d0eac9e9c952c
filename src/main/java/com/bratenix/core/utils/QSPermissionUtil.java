/*
 * Checks and requests runtime permissions and reports the outcome through PermissionListener.
 * requestPermission answers at once when everything is already granted or the context cannot host
 * a fragment. Otherwise it adds a headless RequestFragment that launches the system request, sorts
 * the result into granted and denied lists, calls the listener and removes itself.
 * showSettingDialog is the follow-up for refusals, sending the user to the app's details page.
 */
package com.bratenix.core.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 运行时权限：检查、申请（结果交给 PermissionListener）、被拒后引导去设置
 */
public class QSPermissionUtil {
    public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;
    /**
     * Every listener call receives this code, whether the answer came immediately or from the
     * fragment.
     */
    private static final int REQUEST_CODE = 0x51;

    public interface PermissionListener {
        void onPermissionSucceed(int requestCode, List<String> grantedPermissions);

        void onPermissionFailed(int requestCode, List<String> deniedPermissions);
    }

    /**
     * True only if every listed permission is granted; an empty list gives true.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** 已有权限立即回调成功；否则在 FragmentActivity 上申请，按结果回调 */
    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        List<String> all = new ArrayList<>();
        for (String p : permissions) all.add(p);
        if (hasPermission(context, permissions)) {
            listener.onPermissionSucceed(REQUEST_CODE, all);
            return;
        }
        // Without a FragmentActivity no request fragment can be added, so the whole list is
        // reported as failed without asking the user.
        if (!(context instanceof FragmentActivity)) {
            listener.onPermissionFailed(REQUEST_CODE, all);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // Permissions and listener are set as plain fields, not fragment arguments, so they exist
        // only on this instance.
        fragment.permissions = permissions;
        fragment.listener = listener;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "qs_permission").commitAllowingStateLoss();
    }

    /** 权限被拒：提示去设置页手动授权；finish 为 true 时取消即关闭当前页 */
    public static void showSettingDialog(Activity activity, String message, boolean finish) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // The package: URI opens this app's own details page in system settings.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (finish) activity.finish();
                })
                .show();
    }

    /** 无界面的 Fragment：申请权限，按结果回调后移除自己 */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionListener listener;
        /**
         * Registered in a field initializer so that registration happens before the fragment is
         * created, as the Activity Result API requires.
         */
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system recreates through its no-arg constructor has no permissions or
            // listener, so it removes itself without calling anyone.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }

        private void onResult(@NonNull Map<String, Boolean> result) {
            List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
            // A permission missing from the result map counts as denied; the listener sees success
            // only when no permission was denied.
            for (String p : permissions) (Boolean.TRUE.equals(result.get(p)) ? granted : denied).add(p);
            if (denied.isEmpty()) listener.onPermissionSucceed(REQUEST_CODE, granted);
            else listener.onPermissionFailed(REQUEST_CODE, denied);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
