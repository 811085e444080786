/*
 * Forwards a received DID list to the owner's onDidListResponse. onFailed is empty, so the owner
 * gets no call when the fetch fails.
 */
package app.dashboard.actions;

import com.elvalio.itelmobiledialer.did.api.models.DID;

import didcallbacks.DidListener;

import java.util.List;

public class DidListCallback implements DidListener {

  public final BaseDashboardActivity owner;

  public DidListCallback(BaseDashboardActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onDidsReceived(List<DID> dids) {
    owner.onDidListResponse(dids);
  }

  @Override
  public void onFailed(String s) {}
}
