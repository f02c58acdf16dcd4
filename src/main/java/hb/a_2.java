package hb;

import android.app.Application;

import com.calrotra.vervelife.newarchitecture.components.MainComponentsRegistry;
import com.calrotra.vervelife.newarchitecture.modules.MainApplicationTurboModuleManagerDelegate;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.h_2;
import com.facebook.react.u_2;
import com.facebook.react.v_2;
import com.facebook.react.y_2;

import java.util.List;

/**
 * The new architecture's host: turbo modules through the app's delegate, and the app's Fabric components. Its native
 * libraries load only on a device.
 */
public class a_2 extends u_2 {
  public a_2(Application application) {
    super(application);
  }

  @Override
  protected String f() {
    return "index";
  }

  @Override
  protected List<v_2> h() {
    return new h_2(this).a();
  }

  @Override
  public boolean o() {
    return false;
  }

  @Override
  protected y_2.a_2 getReactPackageTurboModuleManagerDelegateBuilder() {
    return new MainApplicationTurboModuleManagerDelegate.DelegateFactory();
  }

  @Override
  protected void registerComponents(ComponentFactory componentFactory) {
    MainComponentsRegistry.register(componentFactory);
  }
}
