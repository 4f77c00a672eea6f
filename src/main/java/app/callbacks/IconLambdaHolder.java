/*
 * Creates four ComposableLambda objects once, when the class loads, each wrapping a stateless
 * content singleton under its own integer key: mail icon, password label, lock icon, and a close
 * icon drawn by DismissIconContent. Every read of a field returns the same object.
 */
package app.callbacks;

import composable.ComposableLambda;

import org.jetbrains.annotations.NotNull;

public final class IconLambdaHolder {
    @NotNull
    public static final ComposableLambda mailIcon;
    @NotNull
    public static final ComposableLambda passwordLabel;
    @NotNull
    public static final ComposableLambda lockIcon;
    @NotNull
    public static final ComposableLambda closeIcon;

    static {
        MailIconContent mail = MailIconContent.INSTANCE;
        mailIcon = new ComposableLambda(false, -1199789082, mail);
        PasswordLabelContent label = PasswordLabelContent.INSTANCE;
        passwordLabel = new ComposableLambda(false, -1172502928, label);
        LockIconContent lock = LockIconContent.INSTANCE;
        lockIcon = new ComposableLambda(false, 2100440050, lock);
        DismissIconContent dismiss = DismissIconContent.INSTANCE;
        closeIcon = new ComposableLambda(false, -76768298, dismiss);
    }
}
