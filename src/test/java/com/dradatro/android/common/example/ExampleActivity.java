package com.dradatro.android.common.example;

import com.dradatro.android.common.ui.drawer.DradatroDrawerActivity;

/**
 * The README's example caller app's screen: the drawer activity shows its configuration's items.
 */
public class ExampleActivity extends DradatroDrawerActivity {
}
