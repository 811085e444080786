package view.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {
	public final Context context;
	public l0.g_2<z0.b_2, MenuItem> menuItemMap;
	public l0.g_2<z0.c_2, SubMenu> subMenuMap;

	public MenuWrapper(final Context context) {
		this.context = context;
	}

	/**
	 * Items of type z0.b_2 get one wrapper, cached and reused on later calls; the map is created
	 * on first use and other items pass through unchanged.
	 */
	public final MenuItem wrapMenuItem(MenuItem menuItem) {
		if (menuItem instanceof z0.b_2) {
			final z0.b_2 supportMenuItem = (z0.b_2) menuItem;
			if (menuItemMap == null) menuItemMap = new l0.g_2<>();

			MenuItem wrapper = menuItemMap.getOrDefault(menuItem, null);
			if (wrapper == null) {
				wrapper = new MenuItemWrapper(context, supportMenuItem);
				menuItemMap.put(supportMenuItem, wrapper);
			}
			menuItem = wrapper;
		}

		return menuItem;
	}

	/**
	 * Same caching rule as wrapMenuItem, applied to submenus of type z0.c_2.
	 */
	public final SubMenu wrapSubMenu(SubMenu subMenu) {
		if (subMenu instanceof z0.c_2) {
			final z0.c_2 supportSubMenu = (z0.c_2) subMenu;
			if (subMenuMap == null) subMenuMap = new l0.g_2<>();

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
