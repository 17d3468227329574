package com.elreza.wmzw;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.elreza.wmzw.db.MyDataBase;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The app under Robolectric, which makes a new SfApp (and data folder) for every test: AndroidUtilCode keeps each
 * SPUtils (bound to one test's application) in a static map, FileProvider each authority's paths and MyDataBase
 * its open database, so all three are dropped before each test.
 */
public class TestSfApp extends SfApp implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        try {
            for (Field cache : new Field[]{SPUtils.class.getDeclaredField("SP_UTILS_MAP"),
                    FileProvider.class.getDeclaredField("sCache")}) {
                cache.setAccessible(true);
                ((Map<?, ?>) cache.get(null)).clear();
            }
            Field database = MyDataBase.class.getDeclaredField("instance");
            database.setAccessible(true);
            database.set(null, null);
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
