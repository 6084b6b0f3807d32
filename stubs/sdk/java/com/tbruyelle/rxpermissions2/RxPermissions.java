// Stand-in for tbruyelle RxPermissions (rxpermissions2): asks for runtime permissions through a headless fragment and emits
// one Boolean, true only when every permission is granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean all = true;
            // With no permissions, this stays true and the call emits true, unlike rxpermissions2,
            // which throws IllegalArgumentException when asked for none.
            for (String p : permissions) all &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            if (all) return Observable.just(true);
            return fragment().ask(permissions);
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment f = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new PermissionsFragment();
            fm.beginTransaction().add(f, TAG).commitNow();
        }
        return f;
    }

    /** Headless fragment that owns the system permission request and its answer. */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST = 42;
        private PublishSubject<Boolean> pending;

        Observable<Boolean> ask(String[] permissions) {
            if (pending == null) {
                pending = PublishSubject.create();
                requestPermissions(permissions, REQUEST);
            }
            return pending.take(1);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST || pending == null) return;
            boolean all = grantResults.length > 0;
            for (int r : grantResults) all &= r == PackageManager.PERMISSION_GRANTED;
            PublishSubject<Boolean> s = pending;
            pending = null;
            s.onNext(all);
            s.onComplete();
        }
    }
}
