/*
 * Dagger component that joins the four listed modules. Dagger generates DaggerAppComponent from
 * it, MusicBoomApplication.onCreate builds one with a CommonModule holding the application, and
 * getComponent returns that single instance. A view or service passes itself to the inject
 * overload of its own type, and Dagger fills its @Inject fields from the modules. Because the
 * component is created in Application.onCreate, getComponent returns null for any call made before
 * that.
 */
package ru.fenvotro.dagger.components;

import dagger.Component;

import ru.fenvotro.dagger.modules.AuthorizationServicesModule;
import ru.fenvotro.dagger.modules.CommonModule;
import ru.fenvotro.dagger.modules.NetworkUtilsModule;
import ru.fenvotro.dagger.modules.PermissionUtilsModule;
import ru.fenvotro.views.authorization.AuthorizationFragment;
import ru.fenvotro.views.authorization.check_phone.CheckPhoneFragment;
import ru.fenvotro.views.guest_artist_profile.GuestArtistProfileFragment;
import ru.fenvotro.views.main_page.MainPageActivity;
import ru.fenvotro.views.main_page.artist_work_area.ArtistWorkAreaFragment;
import ru.fenvotro.views.main_page.artist_work_area.MyService;
import ru.fenvotro.views.main_page.drawer_menu.feedback.FeedbackFragment;
import ru.fenvotro.views.main_page.finance.artist_finance.link_card_dialog.LinkCardDialogFragment;
import ru.fenvotro.views.main_page.finance.artist_finance.withdraw_money_dialog.WithdrawMoneyDialog;
import ru.fenvotro.views.main_page.perfomance.PerformanceFragment;
import ru.fenvotro.views.main_page.profile.artist_profile.creativity.ArtistCreativityFragment;
import ru.fenvotro.views.main_page.profile.artist_profile.creativity.upload_photo.PhotoFragmentUpl;
import ru.fenvotro.views.main_page.profile.artist_profile.profile.ArtistProfileFragment;
import ru.fenvotro.views.main_page.profile.listener_profile.ListenerProfileFragment;
import ru.fenvotro.views.main_page.profile.listener_profile.change_password_dialog.ChangePasswordDialogFragment;
import ru.fenvotro.views.main_page.profile.listener_profile.create_avatar_dialog.CreateAvatarDialogFragment;
import ru.fenvotro.views.registration.artist_registration.step2.RegistrationArtistFragmentStep_2;
import ru.fenvotro.views.registration.listener_registration.RegistrationListenerFragmentStep_1;
import ru.fenvotro.views.registration.step1.RegistrationFragmentStep_1;
import ru.fenvotro.views.start_app.start_map_fragment.StartMapFragment;
import ru.fenvotro.views.start_app.start_map_fragment.start_guest_artist_profile.StartGuestArtistProfileFragment;

/**
 * One inject method for each view or service that receives fields from the modules.
 */
@Component(modules = {CommonModule.class, NetworkUtilsModule.class, PermissionUtilsModule.class,
        AuthorizationServicesModule.class})
public interface AppComponent {

    // Dagger picks the overload by the argument's static type and fills the fields of that type
    // and its superclasses, so a subclass passed as one of these types keeps its own @Inject
    // fields empty; a new injected class needs its own method here.
    void inject(RegistrationFragmentStep_1 registrationFragmentStep_1);

    void inject(RegistrationListenerFragmentStep_1 registrationListenerFragmentStep_1);

    void inject(RegistrationArtistFragmentStep_2 registrationArtistFragmentStep_2);

    void inject(AuthorizationFragment authorizationFragment);

    void inject(ListenerProfileFragment listenerProfileFragment);

    void inject(CreateAvatarDialogFragment createAvatarDialogFragment);

    void inject(ChangePasswordDialogFragment changePasswordDialogFragment);

    void inject(PerformanceFragment performanceFragment);

    void inject(GuestArtistProfileFragment guestArtistProfileFragment);

    void inject(FeedbackFragment feedbackFragment);

    void inject(MainPageActivity mainPageActivity);

    void inject(ArtistProfileFragment artistProfileFragment);

    void inject(ArtistCreativityFragment artistCreativityFragment);

    void inject(PhotoFragmentUpl photoFragmentUpl);

    void inject(LinkCardDialogFragment linkCardDialogFragment);

    void inject(WithdrawMoneyDialog withdrawMoneyDialog);

    void inject(ArtistWorkAreaFragment artistWorkAreaFragment);

    // Dagger checks at compile time that every @Inject field of each listed type can be provided
    // by the four modules, so a field with no provider fails the build rather than the running
    // app.
    void inject(MyService myService);

    void inject(StartMapFragment startMapFragment);

    void inject(StartGuestArtistProfileFragment startGuestArtistProfileFragment);

    // Adding or removing an overload here changes the generated DaggerAppComponent, which is
    // regenerated when the project is built.
    void inject(CheckPhoneFragment checkPhoneFragment);
}
