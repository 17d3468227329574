package com.elreza.wmzw;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The app under Robolectric, which makes a new SfApp for every test: AndroidUtilCode keeps each SPUtils (bound to
 * one test's application) in a static map, so it is emptied before each test to bind the prefs to the new one;
 * so is FileProvider's static map of each authority's folders, which are the test's own.
 */
public class TestSfApp extends SfApp implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        try {
            Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Field paths = FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
