package imaging;

import androidx.camera.core.t0_2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/** The images of one capture, one per capture stage id, each arriving as a future. */
public interface ImageBundle {
    ListenableFuture<t0_2> getImageFuture(int captureId);

    List<Integer> getIds();
}
