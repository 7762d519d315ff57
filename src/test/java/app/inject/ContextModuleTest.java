/*
 * Builds a KoinApplication and lets declareAndroidContext register the Application on it. It then
 * starts global Koin with that application and checks that resolving Context and resolving
 * Application both give back that same instance.
 */
package app.inject;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.KoinContextHandler;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.jvm.JvmClassMappingKt;

/**
 * Koin start-up as App does it: the application is declared as Context and as Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContextModuleTest {

    /**
     * Koin's global context outlives a test, and starting it while it is already running fails, so
     * it is stopped after each one.
     */
    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void applicationResolvesAsContextAndAsApplication() {
        Application app = ApplicationProvider.getApplicationContext();
        KoinApplication koinApp = KoinApplication.init();
        // The declaration goes onto koinApp before startKoin, so the definitions are there when
        // the global context starts.
        ContextModuleKt.declareAndroidContext(koinApp, app);
        ContextFunctionsKt.startKoin(new GlobalContext(), koinApp);

        Koin koin = KoinContextHandler.INSTANCE.get();
        // assertSame, not assertEquals: each lookup must give the very instance
        // ApplicationProvider returned.
        assertSame(app, koin.get(JvmClassMappingKt.getKotlinClass(Context.class), null, null));
        assertSame(app, koin.get(JvmClassMappingKt.getKotlinClass(Application.class), null, null));
    }
}
