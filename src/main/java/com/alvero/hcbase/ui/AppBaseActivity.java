/*
 * An empty abstract layer over BaseActivity; subclasses get all of its behaviour unchanged.
 */
package com.alvero.hcbase.ui;

public abstract class AppBaseActivity extends BaseActivity {

}
