/*
 * Routes the start screen's three buttons to fragment switches. Each click builds a new web-login,
 * sign-up or local-connection fragment and hands it to the registered observer, and does nothing
 * while no observer is registered.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.start;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import ru.fenbenex.teplocomcloud.mvvm.views.start.LocalConnFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.start.SignupFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.start.WebLoginFragment;

public class StartViewModel extends ViewModel {

  /**
   * Only one observer is kept; a later registration replaces the earlier one.
   */
  private ShowFragmentObserver mObserver;

  public void observeShowFragment(ShowFragmentObserver observer){
    mObserver = observer;
  }

  public void authorizeClick(){
    if (mObserver != null) mObserver.changeFragment(WebLoginFragment.newInstance());
  }

  public void signupClick(){
    if (mObserver != null) mObserver.changeFragment(new SignupFragment());
  }

  public void localConnectionClick(){
    if (mObserver != null) mObserver.changeFragment(new LocalConnFragment());
  }

  public interface ShowFragmentObserver{
    void changeFragment(Fragment fragment);
  }
}
