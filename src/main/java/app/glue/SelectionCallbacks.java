/*
 * Adapts one target to four unrelated callbacks, each method casting target to the type it serves:
 * a DID forwarding form, the deferred analytics holder, a rates list or a ThenCallback. A method
 * whose cast does not match the target throws ClassCastException.
 */
package app.glue;

import android.view.View;

import app.breadcrumbs.BreadcrumbEvent;
import app.breadcrumbs.BreadcrumbHandler;
import app.breadcrumbs.BreadcrumbRegistrar;

import com.alphabetik.Alphabetik;
import com.hbb20.CountryCodePicker;
import com.koushikdutta.async.future.ThenCallback;
import com.koushikdutta.async.future.ThenFutureCallback;
import com.elvalio.itelmobiledialer.did.forwardDID.ForwardDidFragment;
import com.elvalio.itelmobiledialer.rates.RateListFragment;

public final class SelectionCallbacks implements BreadcrumbHandler, ThenFutureCallback, CountryCodePicker.OnCountryChangeListener, Alphabetik.b_2 {
   public final Object target;

   public SelectionCallbacks(Object target) {
      this.target = target;
   }

   @Override
   public void onCountrySelected() {
      ForwardDidFragment fragment = (ForwardDidFragment)this.target;
      fragment.countryCodeText.setText(fragment.countryCodePicker.getSelectedCountryCodeWithPlus());
   }

   @Override
   public void handle(BreadcrumbEvent event) {
      DeferredAnalytics analytics = (DeferredAnalytics)this.target;
      // Locking the holder makes the placeholder check and the queue add atomic against other code
      // that synchronizes on it.
      synchronized(analytics) {
         // Remember events that arrive while the placeholder handler is still installed
         if (analytics.breadcrumbHandlerDelegate instanceof BreadcrumbRegistrar) {
            analytics.deferredEvents.add(event);
         }
         // The event is forwarded to the current handler whether or not it was queued.
         analytics.breadcrumbHandlerDelegate.handle(event);
      }
   }

   @Override
   public void c(View view, int position, String letter) {
      RateListFragment fragment = (RateListFragment)this.target;
      // Scrolls the list to the position that getPositionForLetter returns for the tapped letter.
      fragment.listView.setSelection(fragment.getPositionForLetter(letter));
   }

   @Override
   public com.koushikdutta.async.future.Future then(Object from) throws Exception {
      ThenCallback callback = (ThenCallback)this.target;
      // Wraps the callback's synchronous result in a SimpleFuture; an exception thrown by the
      // callback propagates out of then.
      return new com.koushikdutta.async.future.SimpleFuture<>(callback.then(from));
   }
}
