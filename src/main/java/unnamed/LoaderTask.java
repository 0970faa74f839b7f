/*
 * run() empties the loader's form slot, so a later read finds no form. The kind argument is not
 * kept.
 */
package unnamed;

/** Consent stand-in: after a form is shown it is used up; the stand-in loads no new one. */
public final class LoaderTask implements Runnable {
    private final FormLoader loader;

    public LoaderTask(int kind, FormLoader loader) {
        this.loader = loader;
    }

    @Override public void run() {
        loader.formRef.set(null);
    }
}
