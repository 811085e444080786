package view.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

public abstract class MenuWrapper {
	public final Context context;
	public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemMap;
	public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuMap;

	public MenuWrapper(final Context context) {
		this.context = context;
	}

	/**
	 * Support menu items get one wrapper, cached and reused on later calls; the map is created
	 * on first use and other items pass through unchanged.
	 */
	public final MenuItem wrapMenuItem(MenuItem menuItem) {
		if (menuItem instanceof SupportMenuItem) {
			final SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
			if (menuItemMap == null) menuItemMap = new SimpleArrayMap<>();

			MenuItem wrapper = menuItemMap.getOrDefault(menuItem, null);
			if (wrapper == null) {
				wrapper = new MenuItemWrapperICS(context, supportMenuItem);
				menuItemMap.put(supportMenuItem, wrapper);
			}
			menuItem = wrapper;
		}

		return menuItem;
	}

	/**
	 * Same caching rule as wrapMenuItem, applied to support submenus.
	 */
	public final SubMenu wrapSubMenu(SubMenu subMenu) {
		if (subMenu instanceof SupportSubMenu) {
			final SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
			if (subMenuMap == null) subMenuMap = new SimpleArrayMap<>();

			SubMenu wrapper = subMenuMap.get(supportSubMenu);
			if (wrapper == null) {
				wrapper = new SubMenuWrapper(context, supportSubMenu);
				subMenuMap.put(supportSubMenu, wrapper);
			}

			subMenu = wrapper;
		}

		return subMenu;
	}
}
