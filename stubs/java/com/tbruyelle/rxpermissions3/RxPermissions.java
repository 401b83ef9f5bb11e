// Stand-in for RxPermissions 3 (not served by any registry): asks for runtime permissions through
// the activity (a headless fragment's result launcher) and reports the combined outcome as an
// RxJava 3 Observable. Permissions already granted are answered at once, without asking.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Map;

/**
 * Each subscription checks the permissions against the activity and emits at once if every one is
 * already granted; otherwise it moves to the main thread and queues the request on one tagged
 * headless fragment, reused or added, and folds that fragment's answers into a single Permission.
 * If the activity is finishing or destroyed, or the subscriber has disposed, nothing is emitted
 * and the Observable does not complete.
 */
public class RxPermissions {

    private static final String FRAGMENT_TAG = RxPermissions.class.getName();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * On subscription, asks for every permission not yet granted, then emits one Permission for
     * them all and completes.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        final String[] asked = permissions.clone();
        return Observable.create(emitter -> {
            if (allGranted(asked)) {
                emitter.onNext(new Permission(join(asked), true, false));
                emitter.onComplete();
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ask(asked, emitter);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> ask(asked, emitter));
            }
        });
    }

    private void ask(String[] permissions, ObservableEmitter<Permission> emitter) {
        if (emitter.isDisposed() || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        fragment().request(permissions, results -> {
            if (emitter.isDisposed()) {
                return;
            }
            emitter.onNext(combine(permissions, results));
            emitter.onComplete();
        });
    }

    private Permission combine(String[] permissions, Map<String, Boolean> results) {
        boolean granted = true;
        boolean rationale = false;
        for (String permission : permissions) {
            Boolean answer = results.get(permission);
            boolean isGranted = answer != null ? answer : isGranted(permission);
            if (!isGranted) {
                granted = false;
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    rationale = true;
                }
            }
        }
        return new Permission(join(permissions), granted, rationale);
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment existing = manager.findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof RxPermissionsFragment) {
            return (RxPermissionsFragment) existing;
        }
        RxPermissionsFragment created = new RxPermissionsFragment();
        try {
            manager.beginTransaction().add(created, FRAGMENT_TAG).commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            // Called while the manager runs other transactions: the fragment is added right after,
            // and asks once it is attached.
            manager.beginTransaction().add(created, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return created;
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String join(String[] permissions) {
        return String.join(", ", permissions);
    }
}
