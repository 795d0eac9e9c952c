// Stand-in for RxPermissions (RxJava 3; not served): reports what ContextCompat.checkSelfPermission says; it shows no system dialog.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.rxjava3.core.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class RxPermissions {
    private final Supplier<FragmentActivity> activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = () -> activity;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment::requireActivity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String p : permissions) {
                // A permission that is not yet granted makes the result false at once, where the
                // real library asks the user first and emits the answer.
                if (!isGranted(p)) return false;
            }
            return true;
        });
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            List<Permission> list = new ArrayList<>();
            for (String p : permissions) {
                list.add(new Permission(p, isGranted(p),
                        ActivityCompat.shouldShowRequestPermissionRationale(activity.get(), p)));
            }
            return Observable.fromIterable(list);
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity.get(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
