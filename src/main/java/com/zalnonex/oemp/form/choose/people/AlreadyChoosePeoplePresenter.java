/*
 * Empty presenter that binds AlreadyChoosePeopleView to the shared BasePresenter base.
 */
package com.zalnonex.oemp.form.choose.people;

import com.zalnonex.oemp.base.BasePresenter;

public class AlreadyChoosePeoplePresenter extends BasePresenter<AlreadyChoosePeopleView> {
}
