package co.seldarel.squadr.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import co.seldarel.SquadR.stef.R;

/**
 * Every layout the app's mapper knows inflates through DataBindingUtil into its binding class,
 * the binding is the one the root carries, and every view field of the binding is bound. The
 * layouts inflate in an activity of the app's theme, as the screens do (activity_run holds a map
 * fragment).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

    @Test
    public void everyMapperLayoutInflatesIntoItsBindingWithItsViewsBound() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        Constructor<?> constructor = Class.forName("android.databinding.DataBinderMapperImpl").getDeclaredConstructor();
        constructor.setAccessible(true);
        DataBinderMapper mapper = (DataBinderMapper) constructor.newInstance();

        int layouts = 0;
        List<String> failures = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            int id = mapper.getLayoutId("layout/" + layout.getName() + "_0");
            if (id == 0) {
                continue;
            }
            layouts++;
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                if (binding == null) {
                    failures.add(layout.getName() + ": no binding");
                    continue;
                }
                binding.executePendingBindings();
                if (DataBindingUtil.getBinding(binding.getRoot()) != binding) {
                    failures.add(layout.getName() + ": root not tagged with its binding");
                }
                for (Field field : binding.getClass().getFields()) {
                    boolean view = View.class.isAssignableFrom(field.getType())
                            || ViewDataBinding.class.isAssignableFrom(field.getType());
                    if (view && field.get(binding) == null) {
                        failures.add(layout.getName() + ": " + binding.getClass().getSimpleName() + "." + field.getName() + " unbound");
                    }
                }
            } catch (Exception | LinkageError e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(layout.getName() + ": " + e + (cause != e ? " caused by " + cause : ""));
            }
        }
        assertEquals(107, layouts);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
