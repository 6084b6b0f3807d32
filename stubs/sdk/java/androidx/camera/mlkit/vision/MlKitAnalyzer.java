// Stand-in for androidx.camera:camera-mlkit-vision's MlKitAnalyzer (not served): runs each ML Kit detector on the frame and hands the results to the consumer.
package androidx.camera.mlkit.vision;

import android.graphics.Matrix;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.interfaces.Detector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class MlKitAnalyzer implements ImageAnalysis.Analyzer {

    private final List<Detector<?>> detectors;
    private final int targetCoordinateSystem;
    private final Executor executor;
    private final Consumer<Result> consumer;
    private Matrix sensorToTarget = new Matrix();

    public MlKitAnalyzer(@NonNull List<Detector<?>> detectors, int targetCoordinateSystem,
                         @NonNull Executor executor, @NonNull Consumer<Result> consumer) {
        this.detectors = new ArrayList<>(detectors);
        this.targetCoordinateSystem = targetCoordinateSystem;
        this.executor = executor;
        this.consumer = consumer;
    }

    /** Runs the detectors one after another on the frame; the result goes out when the last one is done. */
    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        Image image = imageProxy.getImage();
        int rotation = imageProxy.getImageInfo().getRotationDegrees();
        long timestamp = imageProxy.getImageInfo().getTimestamp();
        Map<Detector<?>, Object> values = new HashMap<>();
        Map<Detector<?>, Throwable> throwables = new HashMap<>();
        detect(0, image, rotation, values, throwables, () -> {
            imageProxy.close();
            executor.execute(() -> consumer.accept(new Result(values, timestamp, throwables)));
        });
    }

    private void detect(int index, Image image, int rotation, Map<Detector<?>, Object> values,
                        Map<Detector<?>, Throwable> throwables, Runnable done) {
        if (index >= detectors.size() || image == null) {
            done.run();
            return;
        }
        Detector<?> detector = detectors.get(index);
        Task<?> task;
        try {
            task = detector.process(image, rotation, sensorToTarget);
        } catch (RuntimeException e) {
            throwables.put(detector, e);
            detect(index + 1, image, rotation, values, throwables, done);
            return;
        }
        task.addOnCompleteListener(executor, t -> {
            if (t.isSuccessful()) {
                values.put(detector, t.getResult());
            } else {
                throwables.put(detector, t.getException());
            }
            detect(index + 1, image, rotation, values, throwables, done);
        });
    }

    @Override
    public int getTargetCoordinateSystem() {
        return targetCoordinateSystem;
    }

    @Override
    public void updateTransform(@Nullable Matrix matrix) {
        // In this stub a null matrix becomes the identity and every frame still reaches the
        // detectors with the last matrix unchanged. In CameraX the transform is combined with each
        // frame's sensor-to-buffer matrix. There, a null one makes analyze close the frame without
        // a result unless the target system is the original one.
        sensorToTarget = matrix == null ? new Matrix() : new Matrix(matrix);
    }

    /** What the detectors found in one frame, by detector. */
    public static final class Result {
        private final Map<Detector<?>, Object> values;
        private final Map<Detector<?>, Throwable> throwables;
        private final long timestamp;

        public Result(@NonNull Map<Detector<?>, Object> values, long timestamp,
                      @NonNull Map<Detector<?>, Throwable> throwables) {
            this.values = values;
            this.timestamp = timestamp;
            this.throwables = throwables;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public <T> T getValue(@NonNull Detector<T> detector) {
            return (T) values.get(detector);
        }

        @Nullable
        public Throwable getThrowable(@NonNull Detector<?> detector) {
            return throwables.get(detector);
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
