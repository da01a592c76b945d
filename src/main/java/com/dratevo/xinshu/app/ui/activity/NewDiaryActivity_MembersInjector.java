/*
 * Supplies NewDiaryActivity with its presenter: each injectMembers call takes one NewBookPresenter
 * from the held Provider and passes it to BaseActivity's shared setter for mPresenter.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.NewBookPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewDiaryActivity_MembersInjector implements MembersInjector<NewDiaryActivity> {
    private final Provider<NewBookPresenter> mPresenterProvider;

    public NewDiaryActivity_MembersInjector(Provider<NewBookPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<NewDiaryActivity> create(Provider<NewBookPresenter> mPresenterProvider) {
        return new NewDiaryActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(NewDiaryActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
