/*
 * Connects the app's screens, dialogs and a service to helper objects drawn from four modules. A
 * caller gets a Builder, may pass in modules, calls build, and then hands each instance to the
 * matching inject overload. Each overload forwards to a private method that calls the module's
 * provide method and passes the result to that type's MembersInjector, which sets the field on the
 * instance. The only state is the four module references, copied from the Builder once in the
 * constructor. Every provided value is checked for null, and the common module must be supplied
 * before build.
 */
package ru.fenvotro.dagger.components;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

import ru.fenvotro.dagger.modules.AuthorizationServicesModule;
import ru.fenvotro.dagger.modules.CommonModule;
import ru.fenvotro.dagger.modules.NetworkUtilsModule;
import ru.fenvotro.dagger.modules.PermissionUtilsModule;
import ru.fenvotro.utils.VkAuthorizationUtils;
import ru.fenvotro.views.authorization.AuthorizationFragment;
import ru.fenvotro.views.authorization.AuthorizationFragment_MembersInjector;
import ru.fenvotro.views.authorization.check_phone.CheckPhoneFragment;
import ru.fenvotro.views.authorization.check_phone.CheckPhoneFragment_MembersInjector;
import ru.fenvotro.views.guest_artist_profile.GuestArtistProfileFragment;
import ru.fenvotro.views.guest_artist_profile.GuestArtistProfileFragment_MembersInjector;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.main_page.MainPageActivity_MembersInjector;
import ru.fenvotro.views.main_page.artist_work_area.ArtistWorkAreaFragment;
import ru.fenvotro.views.main_page.artist_work_area.ArtistWorkAreaFragment_MembersInjector;
import ru.fenvotro.views.main_page.artist_work_area.MyService;
import ru.fenvotro.views.main_page.artist_work_area.MyService_MembersInjector;
import ru.fenvotro.views.main_page.drawer_menu.feedback.FeedbackFragment;
import ru.fenvotro.views.main_page.drawer_menu.feedback.FeedbackFragment_MembersInjector;
import ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog.LinkCardDialogFragment;
import ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog.LinkCardDialogFragment_MembersInjector;
import ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyDialog;
import ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyDialog_MembersInjector;
import ru.fenvotro.views.main_page.perfomance.PerformanceFragment;
import ru.fenvotro.views.main_page.perfomance.PerformanceFragment_MembersInjector;
import ru.fenvotro.views.main_page.profile.artist_profile.creativity.ArtistCreativityFragment;
import ru.fenvotro.views.main_page.profile.artist_profile.creativity.ArtistCreativityFragment_MembersInjector;
import ru.fenvotro.views.main_page.profile.artist_profile.creativity.upload_photo.PhotoFragmentUpl;
import ru.fenvotro.views.main_page.profile.artist_profile.creativity.upload_photo.PhotoFragmentUpl_MembersInjector;
import ru.fenvotro.views.main_page.profile.artist_profile.profile.ArtistProfileFragment;
import ru.fenvotro.views.main_page.profile.artist_profile.profile.ArtistProfileFragment_MembersInjector;
import ru.fenvotro.views.main_page.profile.listener_profile.ListenerProfileFragment;
import ru.fenvotro.views.main_page.profile.listener_profile.ListenerProfileFragment_MembersInjector;
import ru.fenvotro.views.main_page.profile.listener_profile.change_password_dialog.ChangePasswordDialogFragment;
import ru.fenvotro.views.main_page.profile.listener_profile.change_password_dialog.ChangePasswordDialogFragment_MembersInjector;
import ru.fenvotro.views.main_page.profile.listener_profile.create_avatar_dialog.CreateAvatarDialogFragment;
import ru.fenvotro.views.main_page.profile.listener_profile.create_avatar_dialog.CreateAvatarDialogFragment_MembersInjector;
import ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentStep_2;
import ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentStep_2_MembersInjector;
import ru.fenvotro.views.registration.listener_registration.RegistrationListenerFragmentStep_1;
import ru.fenvotro.views.registration.listener_registration.RegistrationListenerFragmentStep_1_MembersInjector;
import ru.fenvotro.views.registration.step1.RegistrationFragmentStep_1;
import ru.fenvotro.views.registration.step1.RegistrationFragmentStep_1_MembersInjector;
import ru.fenvotro.views.start_app.start_map_fragment.StartMapFragment;
import ru.fenvotro.views.start_app.start_map_fragment.StartMapFragment_MembersInjector;
import ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileFragment;
import ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileFragment_MembersInjector;

/**
 * Has one public inject overload per target type. Java picks the overload by the argument's
 * declared type at compile time, so an instance held as some other type picks whichever overload
 * matches that declared type.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * After build returns, this and the other three module fields are never null, because build
   * either fills in a default or throws. They are written only in initialize and read on every
   * injection.
   */
  private PermissionUtilsModule permissionUtilsModule;

  private NetworkUtilsModule networkUtilsModule;

  private CommonModule commonModule;

  private AuthorizationServicesModule authorizationServicesModule;

  /**
   * Private, so the only way in is Builder.build. That means the fields always come from a builder
   * that has already passed its checks.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls commonModule.provideContext, null-checks the Context, passes it to
   * authorizationServicesModule.VkInit, then null-checks that result. No value is cached, so
   * VkInit runs again on each AuthorizationFragment injection. A null from either call throws
   * NullPointerException with the message shown.
   */
  private VkAuthorizationUtils getVkAuthorizationUtils() {
    return Preconditions.checkNotNull(
        authorizationServicesModule.VkInit(
            Preconditions.checkNotNull(
                commonModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method")), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Copies only the module references, not the module objects. Setters called on the builder after
   * build leave this component's modules unchanged, but the component shares the same module
   * objects with the builder.
   */
  private void initialize(final Builder builder) {
    this.permissionUtilsModule = builder.permissionUtilsModule;
    this.networkUtilsModule = builder.networkUtilsModule;
    this.commonModule = builder.commonModule;
    this.authorizationServicesModule = builder.authorizationServicesModule;
  }

  /**
   * Each public inject method only forwards to a private helper. The helper's return value is
   * dropped here, which the CanIgnoreReturnValue annotation on the helpers allows.
   */
  @Override
  public void inject(RegistrationFragmentStep_1 registrationFragmentStep_1) {
    injectRegistrationFragmentStep_1(registrationFragmentStep_1);
  }

  @Override
  public void inject(RegistrationListenerFragmentStep_1 registrationListenerFragmentStep_1) {
    injectRegistrationListenerFragmentStep_1(registrationListenerFragmentStep_1);
  }

  @Override
  public void inject(
      RegistrationArtistFragmentStep_2 registrationArtistFragmentStep_2) {
    injectRegistrationArtistFragmentStep_2(registrationArtistFragmentStep_2);
  }

  @Override
  public void inject(AuthorizationFragment authorizationFragment) {
    injectAuthorizationFragment(authorizationFragment);
  }

  @Override
  public void inject(ListenerProfileFragment listenerProfileFragment) {
    injectListenerProfileFragment(listenerProfileFragment);
  }

  @Override
  public void inject(CreateAvatarDialogFragment createAvatarDialogFragment) {
    injectCreateAvatarDialogFragment(createAvatarDialogFragment);
  }

  @Override
  public void inject(ChangePasswordDialogFragment changePasswordDialogFragment) {
    injectChangePasswordDialogFragment(changePasswordDialogFragment);
  }

  @Override
  public void inject(PerformanceFragment performanceFragment) {
    injectPerformanceFragment(performanceFragment);
  }

  @Override
  public void inject(GuestArtistProfileFragment guestArtistProfileFragment) {
    injectGuestArtistProfileFragment(guestArtistProfileFragment);
  }

  @Override
  public void inject(FeedbackFragment feedbackFragment) {
    injectFeedbackFragment(feedbackFragment);
  }

  @Override
  public void inject(MainPageActivity mainPageActivity) {
    injectMainPageActivity(mainPageActivity);
  }

  @Override
  public void inject(ArtistProfileFragment artistProfileFragment) {
    injectArtistProfileFragment(artistProfileFragment);
  }

  @Override
  public void inject(ArtistCreativityFragment artistCreativityFragment) {
    injectArtistCreativityFragment(artistCreativityFragment);
  }

  @Override
  public void inject(PhotoFragmentUpl photoFragmentUpl) {
    injectPhotoFragmentUpl(photoFragmentUpl);
  }

  @Override
  public void inject(LinkCardDialogFragment linkCardDialogFragment) {
    injectLinkCardDialogFragment(linkCardDialogFragment);
  }

  @Override
  public void inject(WithdrawMoneyDialog withdrawMoneyDialog) {
    injectWithdrawMoneyDialog(withdrawMoneyDialog);
  }

  @Override
  public void inject(ArtistWorkAreaFragment artistWorkAreaFragment) {
    injectArtistWorkAreaFragment(artistWorkAreaFragment);
  }

  @Override
  public void inject(MyService myService) {
    injectMyService(myService);
  }

  @Override
  public void inject(StartMapFragment startMapFragment) {
    injectStartMapFragment(startMapFragment);
  }

  @Override
  public void inject(
      StartGuestArtistProfileFragment startGuestArtistProfileFragment) {
    injectStartGuestArtistProfileFragment(startGuestArtistProfileFragment);
  }

  @Override
  public void inject(CheckPhoneFragment checkPhoneFragment) {
    injectCheckPhoneFragment(checkPhoneFragment);
  }

  /**
   * Sets the permission helper first and then the network helper, calling each provide method
   * anew. If the network provider returned null, the permission field would already be set when
   * the exception is thrown, so injection is not all-or-nothing.
   */
  @CanIgnoreReturnValue
  private RegistrationFragmentStep_1 injectRegistrationFragmentStep_1(
      RegistrationFragmentStep_1 instance) {
    RegistrationFragmentStep_1_MembersInjector.injectMPermissionsUtils(instance, Preconditions.checkNotNull(permissionUtilsModule.providePermissionUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    RegistrationFragmentStep_1_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Receives the same two helpers, in the same order, as the first registration step. A change to
   * one registration screen's needs must be mirrored here by hand.
   */
  @CanIgnoreReturnValue
  private RegistrationListenerFragmentStep_1 injectRegistrationListenerFragmentStep_1(
      RegistrationListenerFragmentStep_1 instance) {
    RegistrationListenerFragmentStep_1_MembersInjector.injectMPermissionsUtils(instance, Preconditions.checkNotNull(permissionUtilsModule.providePermissionUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    RegistrationListenerFragmentStep_1_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Gets the same permission-then-network pair. Nothing here depends on the step-1 instances, so
   * the steps can be injected in any order.
   */
  @CanIgnoreReturnValue
  private RegistrationArtistFragmentStep_2 injectRegistrationArtistFragmentStep_2(
      RegistrationArtistFragmentStep_2 instance) {
    RegistrationArtistFragmentStep_2_MembersInjector.injectMPermissionsUtils(instance, Preconditions.checkNotNull(permissionUtilsModule.providePermissionUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    RegistrationArtistFragmentStep_2_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Has three dependencies, the most of any target here. The VK helper is resolved first, so a
   * null Context or a null from VkInit throws before any field is set. A later null from the
   * permission or network provider leaves the earlier fields already assigned.
   */
  @CanIgnoreReturnValue
  private AuthorizationFragment injectAuthorizationFragment(
      AuthorizationFragment instance) {
    AuthorizationFragment_MembersInjector.injectMVkAuthorizationUtils(instance, getVkAuthorizationUtils());
    AuthorizationFragment_MembersInjector.injectMPermissionsUtils(instance, Preconditions.checkNotNull(permissionUtilsModule.providePermissionUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    AuthorizationFragment_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Injects network before permission, the reverse of the other two-helper methods. The order only
   * shows when a provider returns null: here the network field would then be set while the
   * permission field was not.
   */
  @CanIgnoreReturnValue
  private ListenerProfileFragment injectListenerProfileFragment(ListenerProfileFragment instance
  ) {
    ListenerProfileFragment_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    ListenerProfileFragment_MembersInjector.injectMPermissionsUtils(instance, Preconditions.checkNotNull(permissionUtilsModule.providePermissionUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Needs only the permission helper. It gets no network helper, so any network access this dialog
   * does has to come from somewhere else.
   */
  @CanIgnoreReturnValue
  private CreateAvatarDialogFragment injectCreateAvatarDialogFragment(
      CreateAvatarDialogFragment instance) {
    CreateAvatarDialogFragment_MembersInjector.injectMPermissionsUtils(instance, Preconditions.checkNotNull(permissionUtilsModule.providePermissionUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Needs only the network helper, obtained from networkUtilsModule on this call.
   */
  @CanIgnoreReturnValue
  private ChangePasswordDialogFragment injectChangePasswordDialogFragment(
      ChangePasswordDialogFragment instance) {
    ChangePasswordDialogFragment_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Gets only the permission helper from permissionUtilsModule.
   */
  @CanIgnoreReturnValue
  private PerformanceFragment injectPerformanceFragment(PerformanceFragment instance) {
    PerformanceFragment_MembersInjector.injectMPermissionsUtils(instance, Preconditions.checkNotNull(permissionUtilsModule.providePermissionUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Gets only the network helper. StartGuestArtistProfileFragment further down is wired the same
   * way.
   */
  @CanIgnoreReturnValue
  private GuestArtistProfileFragment injectGuestArtistProfileFragment(
      GuestArtistProfileFragment instance) {
    GuestArtistProfileFragment_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Gets only the network helper. A null from provideNetworkUtils throws NullPointerException
   * before the field is assigned.
   */
  @CanIgnoreReturnValue
  private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
    FeedbackFragment_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * The single activity target, given only the network helper. The component does not inject its
   * fragments, which each need their own inject call.
   */
  @CanIgnoreReturnValue
  private MainPageActivity injectMainPageActivity(MainPageActivity instance) {
    MainPageActivity_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Gets the permission helper, then the network helper, the same pair and order as the
   * registration steps.
   */
  @CanIgnoreReturnValue
  private ArtistProfileFragment injectArtistProfileFragment(ArtistProfileFragment instance) {
    ArtistProfileFragment_MembersInjector.injectMPermissionsUtils(instance, Preconditions.checkNotNull(permissionUtilsModule.providePermissionUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    ArtistProfileFragment_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Gets only the network helper. The upload fragment below it gets permissions as well.
   */
  @CanIgnoreReturnValue
  private ArtistCreativityFragment injectArtistCreativityFragment(
      ArtistCreativityFragment instance) {
    ArtistCreativityFragment_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Gets permission then network. Its inject call is separate from ArtistCreativityFragment's, and
   * each call runs the provide methods again.
   */
  @CanIgnoreReturnValue
  private PhotoFragmentUpl injectPhotoFragmentUpl(PhotoFragmentUpl instance) {
    PhotoFragmentUpl_MembersInjector.injectMPermissionsUtils(instance, Preconditions.checkNotNull(permissionUtilsModule.providePermissionUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    PhotoFragmentUpl_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Gets only the network helper.
   */
  @CanIgnoreReturnValue
  private LinkCardDialogFragment injectLinkCardDialogFragment(LinkCardDialogFragment instance) {
    LinkCardDialogFragment_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Gets only the network helper, like the card-linking dialog above.
   */
  @CanIgnoreReturnValue
  private WithdrawMoneyDialog injectWithdrawMoneyDialog(WithdrawMoneyDialog instance) {
    WithdrawMoneyDialog_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Gets permission then network, from the same modules as the other two-helper targets.
   */
  @CanIgnoreReturnValue
  private ArtistWorkAreaFragment injectArtistWorkAreaFragment(ArtistWorkAreaFragment instance) {
    ArtistWorkAreaFragment_MembersInjector.injectMPermissionsUtils(instance, Preconditions.checkNotNull(permissionUtilsModule.providePermissionUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    ArtistWorkAreaFragment_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Gets only the network helper. Like the view targets, it must be passed to inject explicitly;
   * nothing here creates the MyService instance.
   */
  @CanIgnoreReturnValue
  private MyService injectMyService(MyService instance) {
    MyService_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Gets only the permission helper.
   */
  @CanIgnoreReturnValue
  private StartMapFragment injectStartMapFragment(StartMapFragment instance) {
    StartMapFragment_MembersInjector.injectMPermissionsUtils(instance, Preconditions.checkNotNull(permissionUtilsModule.providePermissionUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Gets only the network helper, the same as GuestArtistProfileFragment.
   */
  @CanIgnoreReturnValue
  private StartGuestArtistProfileFragment injectStartGuestArtistProfileFragment(
      StartGuestArtistProfileFragment instance) {
    StartGuestArtistProfileFragment_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Gets only the network helper.
   */
  @CanIgnoreReturnValue
  private CheckPhoneFragment injectCheckPhoneFragment(CheckPhoneFragment instance) {
    CheckPhoneFragment_MembersInjector.injectMNetworkUtils(instance, Preconditions.checkNotNull(networkUtilsModule.provideNetworkUtils(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Fluent builder. Each setter rejects null through checkNotNull and replaces any module set
   * earlier. Only commonModule has no default.
   */
  public static final class Builder {
    /**
     * Stays null until a setter or build assigns it, and build copies it into the component.
     */
    private PermissionUtilsModule permissionUtilsModule;

    private NetworkUtilsModule networkUtilsModule;

    private CommonModule commonModule;

    private AuthorizationServicesModule authorizationServicesModule;

    /**
     * Private; callers start from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Fills missing modules in place, so the defaults stay in the builder. For example, calling
     * commonModule(c).build() twice creates one new PermissionUtilsModule on the first call, and
     * the second component reuses it. Each call still returns a new component.
     */
    public AppComponent build() {
      if (permissionUtilsModule == null) {
        this.permissionUtilsModule = new PermissionUtilsModule();
      }
      if (networkUtilsModule == null) {
        this.networkUtilsModule = new NetworkUtilsModule();
      }
      // No default exists for CommonModule, so build fails with IllegalStateException naming that
      // class when it was never set. The check runs after the permission and network defaults have
      // already been stored in the builder.
      if (commonModule == null) {
        throw new IllegalStateException(CommonModule.class.getCanonicalName() + " must be set");
      }
      // Its default is created only if no module was set. getVkAuthorizationUtils then calls
      // VkInit on whichever module ends up here.
      if (authorizationServicesModule == null) {
        this.authorizationServicesModule = new AuthorizationServicesModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Required before build. Passing null throws NullPointerException right away instead of
     * leaving the builder unset.
     */
    public Builder commonModule(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    /**
     * Optional; if left out, build creates a default NetworkUtilsModule.
     */
    public Builder networkUtilsModule(NetworkUtilsModule networkUtilsModule) {
      this.networkUtilsModule = Preconditions.checkNotNull(networkUtilsModule);
      return this;
    }

    /**
     * Optional; if left out, build creates a default PermissionUtilsModule.
     */
    public Builder permissionUtilsModule(PermissionUtilsModule permissionUtilsModule) {
      this.permissionUtilsModule = Preconditions.checkNotNull(permissionUtilsModule);
      return this;
    }

    /**
     * Optional; if left out, build creates a default. This module only supplies the VK helper, so
     * only AuthorizationFragment injection uses it.
     */
    public Builder authorizationServicesModule(
        AuthorizationServicesModule authorizationServicesModule) {
      this.authorizationServicesModule = Preconditions.checkNotNull(authorizationServicesModule);
      return this;
    }
  }
}
