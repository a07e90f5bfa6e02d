package com.actionbarsherlock.app;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.actionbarsherlock.view.MenuItem;

/**
 * Stand-in: ActionBarSherlock 4.4 has no ActionBarDrawerToggle. This is support-v4's toggle, which
 * takes android.view.MenuItem, opened to ActionBarSherlock's menu items.
 */
public class ActionBarDrawerToggle extends android.support.v4.app.ActionBarDrawerToggle{

	private final DrawerLayout drawerLayout;

	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes){
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.drawerLayout = drawerLayout;
	}

	/**
	 * The home item opens the drawer, or closes it when it shows.
	 */
	public boolean onOptionsItemSelected(MenuItem item){
		if(item == null || item.getItemId() != android.R.id.home || !isDrawerIndicatorEnabled()){
			return false;
		}
		if(drawerLayout.isDrawerVisible(GravityCompat.START)){
			drawerLayout.closeDrawer(GravityCompat.START);
		}else{
			drawerLayout.openDrawer(GravityCompat.START);
		}
		return true;
	}
}
