package support;

/** Strings of the sign-in platforms' error messages. */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int pt_Error301 = com.obvitec.kaiwa.R.string.pt_Error301;
        public static final int pt_Error302 = com.obvitec.kaiwa.R.string.pt_Error302;
        public static final int pt_Error308 = com.obvitec.kaiwa.R.string.pt_Error308;

        private string() {
        }
    }
}
