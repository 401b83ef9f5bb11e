// Stand-in for RxPermissions 3 (not served by any registry): the headless fragment through which
// RxPermissions asks the system for permissions. Requests made while one is showing wait their turn.
package com.tbruyelle.rxpermissions3;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {

    /** Receives the system's answer, one entry per permission asked for. */
    interface ResultCallback {
        void onResult(Map<String, Boolean> results);
    }

    private static final class Request {
        final String[] permissions;
        final ResultCallback callback;

        Request(String[] permissions, ResultCallback callback) {
            this.permissions = permissions;
            this.callback = callback;
        }
    }

    private final ArrayDeque<Request> pending = new ArrayDeque<>();
    private Request current;
    private boolean ready;

    // Registered at construction, as launchers must be registered before the fragment is created.
    private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> results) {
                    Request finished = current;
                    current = null;
                    if (finished != null) {
                        finished.callback.onResult(results);
                    }
                    launchNext();
                }
            });

    public RxPermissionsFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ready = true;
        launchNext();
    }

    @Override
    public void onDetach() {
        ready = false;
        super.onDetach();
    }

    void request(String[] permissions, ResultCallback callback) {
        pending.add(new Request(permissions, callback));
        launchNext();
    }

    private void launchNext() {
        if (!ready || current != null || pending.isEmpty()) {
            return;
        }
        current = pending.poll();
        launcher.launch(current.permissions);
    }
}
