/*
 * Abstract layer over BaseActivity that adds no members, so subclasses inherit its helpers
 * unchanged.
 */
package com.galteno.omundodospassaros;

public abstract class AbstractBaseActivity extends BaseActivity {


}
