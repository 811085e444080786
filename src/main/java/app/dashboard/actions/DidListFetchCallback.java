/*
 * Passes received DIDs to BaseDashboardActivity.onDidListResponse, like DidListCallback. Its
 * onFailed drops the error text.
 */
package app.dashboard.actions;

import com.elvalio.itelmobiledialer.did.api.models.DID;

import didcallbacks.DidListener;

import java.util.List;

public class DidListFetchCallback implements DidListener {

  public final BaseDashboardActivity owner;

  public DidListFetchCallback(BaseDashboardActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onDidsReceived(List<DID> dids) {
    owner.onDidListResponse(dids);
  }

  @Override
  public void onFailed(String error) {}
}
