package view.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportSubMenu;

/**
 * Framework SubMenu over a support submenu: the menu calls go through MenuWrapperICS, the header
 * and icon calls to the wrapped submenu (appcompat's own wrapper for this is package-private).
 */
public class SubMenuWrapper extends MenuWrapperICS implements SubMenu {
	private final SupportSubMenu subMenu;

	public SubMenuWrapper(Context context, SupportSubMenu subMenu) {
		super(context, subMenu);
		this.subMenu = subMenu;
	}

	@Override
	public SubMenu setHeaderTitle(int titleRes) {
		subMenu.setHeaderTitle(titleRes);
		return this;
	}

	@Override
	public SubMenu setHeaderTitle(CharSequence title) {
		subMenu.setHeaderTitle(title);
		return this;
	}

	@Override
	public SubMenu setHeaderIcon(int iconRes) {
		subMenu.setHeaderIcon(iconRes);
		return this;
	}

	@Override
	public SubMenu setHeaderIcon(Drawable icon) {
		subMenu.setHeaderIcon(icon);
		return this;
	}

	@Override
	public SubMenu setHeaderView(View view) {
		subMenu.setHeaderView(view);
		return this;
	}

	@Override
	public void clearHeader() {
		subMenu.clearHeader();
	}

	@Override
	public SubMenu setIcon(int iconRes) {
		subMenu.setIcon(iconRes);
		return this;
	}

	@Override
	public SubMenu setIcon(Drawable icon) {
		subMenu.setIcon(icon);
		return this;
	}

	@Override
	public MenuItem getItem() {
		return subMenu.getItem();
	}
}
