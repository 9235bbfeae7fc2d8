package co.seldarel.squadr.tools;

public interface BackPressHandler {
    /**
     * @return true if the back press was handled; otherwise a host holding this handler in its
     * child fragment manager pops its back stack
     */
    boolean handleBackPress();
}
