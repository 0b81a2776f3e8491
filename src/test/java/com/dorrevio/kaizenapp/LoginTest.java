/*
 * Drives the login and forgot-password screens through their widgets and checks what each tap
 * leaves behind: the stored employee record, the toast shown, the next screen opened and whether
 * the current screen finishes. A successful login must fill EmployeePrefs and hand over to the
 * splash screen. A refused login must leave the stored id empty.
 */
package com.dorrevio.kaizenapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.models.EmployeePrefs;

/** Logging in and asking for a forgotten password. */
public class LoginTest extends KaizenTestBase {

    @Test
    public void loginStoresTheEmployeeAndOpensTheSplash() throws Exception {
        // The fields are filled and the button is clicked in code, so the test relies on the
        // screen keeping these views as reachable fields.
        LoginActivity login = start(LoginActivity.class);
        login.usernameEt.setText("9000000002");
        login.passwordEt.setText("skill2");
        login.loginButton.performClick();
        assertOpened(SplashActivity.class);
        // A fresh EmployeePrefs is built after the click, so the values asserted below come from
        // storage and not from an object the screen still holds.
        EmployeePrefs stored = new EmployeePrefs(app);
        assertEquals("2", stored.employeeId);
        assertEquals("Ravi Patil", stored.employeeName);
        assertEquals("9000000002", stored.employeeContact);
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.usernameEt.setText("9000000002");
        login.passwordEt.setText("nope");
        login.loginButton.performClick();
        waitForToast("Invalid login details");
        // A refused login must not leave a partial record behind, so the stored id is still the
        // empty string.
        assertEquals("", new EmployeePrefs(app).employeeId);
    }

    @Test
    public void emptyFieldsAreCheckedMobileFirst() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.loginButton.performClick();
        // With both fields empty only the mobile-number message appears, so the number is checked
        // before the password.
        assertEquals("Please enter registered mobile number", ShadowToast.getTextOfLatestToast());
        // Spaces around the number still count as a filled-in field, so the second click moves on
        // to the password complaint.
        login.usernameEt.setText("   9000000002 ");
        login.loginButton.performClick();
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordLinkOpensItsScreen() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.forgotPasswordTv.performClick();
        assertOpened(ForgotPasswordActivity.class);
    }

    @Test
    public void forgotPasswordForAKnownContactClosesTheScreen() throws Exception {
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        forgot.usernameEdit.setText("9000000001");
        forgot.sendButton.performClick();
        // Success shows only as the screen closing itself once the reply arrives, so the test
        // polls isFinishing instead of waiting for a toast.
        waitFor(forgot::isFinishing);
    }

    @Test
    public void forgotPasswordChecksTheContact() throws Exception {
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        forgot.sendButton.performClick();
        assertEquals(app.getString(R.string.please_check_mobile_number), ShadowToast.getTextOfLatestToast());
        forgot.usernameEdit.setText("9999999999");
        forgot.sendButton.performClick();
        // An unknown contact reaches the server and comes back with the same refusal text that the
        // login screen uses.
        waitForToast("Invalid login details");
        // The login link leaves by finishing this screen, which is checked right after the tap.
        forgot.loginLink.performClick();
        assertTrue(forgot.isFinishing());
    }
}
