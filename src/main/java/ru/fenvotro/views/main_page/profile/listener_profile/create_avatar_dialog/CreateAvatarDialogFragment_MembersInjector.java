/*
 * Dagger members injector for the avatar dialog fragment. It keeps a Provider of PermissionsUtils,
 * and injectMembers takes an instance from it and writes it into the fragment's mPermissionsUtils
 * field. The static injectMPermissionsUtils does only that field write, and create wraps a
 * provider in a new injector.
 */
package ru.fenvotro.views.main_page.profile.listener_profile.create_avatar_dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvotro.utils.PermissionsUtils;

public final class CreateAvatarDialogFragment_MembersInjector implements MembersInjector<CreateAvatarDialogFragment> {
  private final Provider<PermissionsUtils> mPermissionsUtilsProvider;

  public CreateAvatarDialogFragment_MembersInjector(Provider<PermissionsUtils> mPermissionsUtilsProvider) {
    this.mPermissionsUtilsProvider = mPermissionsUtilsProvider;
  }

  public static MembersInjector<CreateAvatarDialogFragment> create(Provider<PermissionsUtils> mPermissionsUtilsProvider) {
    return new CreateAvatarDialogFragment_MembersInjector(mPermissionsUtilsProvider);
  }

  @Override
  public void injectMembers(CreateAvatarDialogFragment instance) {
    // get is called on every injection, so whether fragments share one PermissionsUtils depends on
    // the provider's scope.
    injectMPermissionsUtils(instance, mPermissionsUtilsProvider.get());
  }

  public static void injectMPermissionsUtils(CreateAvatarDialogFragment instance, PermissionsUtils mPermissionsUtils) {
    instance.mPermissionsUtils = mPermissionsUtils;
  }
}
