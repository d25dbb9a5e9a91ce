/*
 * Models the outcome of a cloud fetch as one of two nested cases. The private constructor means
 * only Success and Error can extend it: Success carries the response and a cached result, and
 * Error carries the response and an integer code. Both compare by value over their two fields.
 */
package app.data;

import app.cloud.CloudResponse;

import java.util.Objects;

public abstract class FetchResult {
    /**
     * Blocks any subclass other than the classes nested inside FetchResult.
     */
    private FetchResult() {}

    public static final class Success extends FetchResult {
        private CloudResponse response;
        private Object cacheResult;

        public Success(CloudResponse response, Object cacheResult) {
            this.response = response;
            this.cacheResult = cacheResult;
        }

        /**
         * Only the cached result is exposed; equals, hashCode and toString are the only uses of
         * the stored response.
         */
        public Object getCacheResult() {
            return cacheResult;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Success)) {
                return false;
            }
            Success other = (Success) o;
            if (!Objects.equals(response, other.response)) {
                return false;
            }
            if (!Objects.equals(cacheResult, other.cacheResult)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the response hash times 31, plus the cached result's hash, or zero when
            // that is null.
            int result = response.hashCode() * 31;
            return result + (cacheResult == null ? 0 : cacheResult.hashCode());
        }

        @Override
        public String toString() {
            return "Success(response=" + response + ", cacheResult=" + cacheResult + ")";
        }
    }

    public static final class Error extends FetchResult {
        private final CloudResponse response;
        private final int responseCode;

        public Error(CloudResponse response, int responseCode) {
            this.response = response;
            this.responseCode = responseCode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Error)) {
                return false;
            }
            Error other = (Error) o;
            if (!Objects.equals(response, other.response)) {
                return false;
            }
            return responseCode == other.responseCode;
        }

        @Override
        public int hashCode() {
            // A null response counts as 0, so a null response with code 5 hashes to 0*31+5 = 5.
            return (response == null ? 0 : response.hashCode()) * 31 + Integer.hashCode(responseCode);
        }

        @Override
        public String toString() {
            return "Error(response=" + response + ", responseCode=" + responseCode + ")";
        }
    }
}
