/*
 * Drawer listener that slides a given view along with the drawer. Each slide sets the view's x to
 * slideOffset times the drawer width; offset 0.5 on a 300 px drawer puts it at x = 150.
 */
package app.dashboard.actions;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerSlideAnimator implements DrawerLayout.DrawerListener {

  public final View view;

  public DrawerSlideAnimator(BaseDashboardActivity owner, View v) {
    view = v;
  }

  @Override
  public void onDrawerSlide(View drawerView, float slideOffset) {
    view.setX(slideOffset * drawerView.getWidth());
  }

  @Override
  public void onDrawerOpened(View drawerView) {}

  @Override
  public void onDrawerClosed(View drawerView) {}

  @Override
  public void onDrawerStateChanged(int newState) {}
}
