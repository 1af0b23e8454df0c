/*
 * Defines the messages of a client-to-service compatibility check: a client describes itself in a
 * ClientInfo, and checkCompatibility answers with a ServiceInfo. The answer says whether the
 * client is supported, whether an update exists, and carries an optional message and two URLs.
 * Both classes are Serializable but replace Java's default field encoding with hand-written
 * readObject/writeObject pairs that emit a leading protocol version int, then the fields in fixed
 * order. Each also carries an open string-to-string auxiliaryData map, so extra values can travel
 * without changing the field layout.
 */
package de.evlavan.setuptool.remoteservice;

import de.evlavan.setuptool.util.BuildProperties;
import de.evlavan.setuptool.util.UnexpectedSwitchValueException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public interface RemoteServiceCompatibilityCheck {

    /**
     * Client description sent for the check; its string fields hold an empty string rather than
     * null once built or read back.
     */
    public static final class ClientInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        /*
         * Do not alter this code, this value is only valid to be used together
         * with the related reader/writer methods
         */
        private static final int OVER_THE_WIRE_PROTOCOL_VERSION = 1;

        private String clientName;
        private String gitTag;
        private String gitTagLong;
        private String gitBranch;
        private boolean gitDirty;
        private String gitCommitHash;
        private String gitCommitTimestamp;
        private String uniqueClientId;

        // not final so that readObject can replace it
        private Map<String, String> auxiliaryData = new HashMap<>();

        /**
         * Reads the int that writeObject wrote first and decodes the rest according to it; any
         * value other than 1 is rejected by throwing, so a stream with another layout fails
         * instead of being misread. No defaultReadObject call is made, so the stream holds only
         * what writeObject emits. The auxiliaryData field initializer does not run during
         * deserialization, so this method must assign the map itself.
         */
        private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
            final int version = in.readInt();
            switch (version) {
            case 1:
                // These reads must mirror writeObject's order exactly: readUTF carries no field
                // tags, so swapping two lines would silently put, for example, the branch into
                // gitTag.
                this.clientName = in.readUTF();
                this.gitTag = in.readUTF();
                this.gitTagLong = in.readUTF();
                this.gitBranch = in.readUTF();
                this.gitDirty = in.readBoolean();
                this.gitCommitHash = in.readUTF();
                this.gitCommitTimestamp = in.readUTF();
                this.uniqueClientId = in.readUTF();

                // Sizing the map at twice the entry count keeps HashMap's 0.75 load factor from
                // triggering a resize while it is filled; for 3 entries the capacity 6 rounds up
                // to 8, with a threshold of 6.
                final int auxiliaryDataSize = in.readInt();
                this.auxiliaryData = new HashMap<>(auxiliaryDataSize * 2);
                for (int i = 0; i < auxiliaryDataSize; i++) {
                    this.auxiliaryData.put(in.readUTF(), in.readUTF());
                }
                break;
            default:
                throw new UnexpectedSwitchValueException(version);
            }
        }

        /**
         * Writes the version first, then each field in the order readObject expects, then the map
         * as a count followed by key/value pairs. Null strings are sent as "" because writeUTF
         * cannot encode null, so a null field comes back as empty. Each string must fit writeUTF's
         * 65535-byte encoded limit.
         */
        private void writeObject(final ObjectOutputStream out) throws IOException {
            out.writeInt(OVER_THE_WIRE_PROTOCOL_VERSION);
            out.writeUTF(this.orEmptyString(this.clientName));
            out.writeUTF(this.orEmptyString(this.gitTag));
            out.writeUTF(this.orEmptyString(this.gitTagLong));
            out.writeUTF(this.orEmptyString(this.gitBranch));
            out.writeBoolean(this.gitDirty);
            out.writeUTF(this.orEmptyString(this.gitCommitHash));
            out.writeUTF(this.orEmptyString(this.gitCommitTimestamp));
            out.writeUTF(this.orEmptyString(this.uniqueClientId));

            // Copying the entries to a list makes the count written match exactly the pairs that
            // follow it.
            final ArrayList<Entry<String, String>> auxiliaryDataList = new ArrayList<>(this.auxiliaryData.entrySet());
            out.writeInt(auxiliaryDataList.size());
            for (final Entry<String, String> entry : auxiliaryDataList) {
                out.writeUTF(entry.getKey());
                out.writeUTF(entry.getValue());
            }
        }

        /**
         * Takes the revision fields from BuildProperties and delegates to the full constructor,
         * which applies the null-to-empty mapping.
         */
        public ClientInfo(final String clientName, final BuildProperties buildProperties, final String uniqueClientId) {
            this(clientName, buildProperties.getGitTag(), buildProperties.getGitTagLong(), buildProperties.getGitBranch(),
                    buildProperties.getGitDirty(), buildProperties.getGitCommitHash(), buildProperties.getGitCommitTimestamp(),
                    uniqueClientId);
        }

        /**
         * Replaces each null string with "", so neither the getters nor writeObject see null after
         * construction; auxiliaryData starts empty from its field initializer.
         */
        public ClientInfo(final String clientName, final String gitTag, final String gitTagLong, final String gitBranch,
                final boolean gitDirty, final String gitCommitHash, final String gitCommitTimestamp, final String uniqueClientId) {
            this.clientName = this.orEmptyString(clientName);
            this.gitTag = this.orEmptyString(gitTag);
            this.gitTagLong = this.orEmptyString(gitTagLong);
            this.gitBranch = this.orEmptyString(gitBranch);
            this.gitDirty = gitDirty;
            this.gitCommitHash = this.orEmptyString(gitCommitHash);
            this.gitCommitTimestamp = this.orEmptyString(gitCommitTimestamp);
            this.uniqueClientId = this.orEmptyString(uniqueClientId);
        }

        private String orEmptyString(final String str) {
            return (str == null) ? "" : str;
        }

        /**
         * The getters still map null to "", so callers never receive null, however the object was
         * created.
         */
        public String getClientName() {
            return this.orEmptyString(this.clientName);
        }

        public String getGitTag() {
            return this.orEmptyString(this.gitTag);
        }

        public String getGitTagLong() {
            return this.orEmptyString(this.gitTagLong);
        }

        public String getGitBranch() {
            return this.orEmptyString(this.gitBranch);
        }

        public boolean getGitDirty() {
            return this.gitDirty;
        }

        public String getGitCommitHash() {
            return this.orEmptyString(this.gitCommitHash);
        }

        public String getGitCommitTimestamp() {
            return this.orEmptyString(this.gitCommitTimestamp);
        }

        public String getUniqueClientId() {
            return this.orEmptyString(this.uniqueClientId);
        }

        /**
         * A new value replaces any earlier value for the same key; these entries carry data beyond
         * the fixed fields.
         */
        public void putAuxiliaryData(final String key, final String value) {
            this.auxiliaryData.put(key, value);
        }

        /**
         * Returns null when the key is absent, as HashMap.get does.
         */
        public String getAuxiliaryData(final String key) {
            return this.auxiliaryData.get(key);
        }

        public boolean hasAuxiliaryData(final String key) {
            return this.auxiliaryData.containsKey(key);
        }

        /**
         * Prints the raw fields rather than the getter values, with the auxiliary map rendered by
         * its own toString.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("ClientInfo{");
            sb.append("clientName='").append(this.clientName).append('\'');
            sb.append(", gitTag='").append(this.gitTag).append('\'');
            sb.append(", gitTagLong='").append(this.gitTagLong).append('\'');
            sb.append(", gitBranch='").append(this.gitBranch).append('\'');
            sb.append(", gitDirty=").append(this.gitDirty);
            sb.append(", gitCommitHash='").append(this.gitCommitHash).append('\'');
            sb.append(", gitCommitTimestamp='").append(this.gitCommitTimestamp).append('\'');
            sb.append(", uniqueClientId='").append(this.uniqueClientId).append('\'');
            sb.append(", auxiliaryData=").append(this.auxiliaryData);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Service answer to the check; the two URLs are kept as their external-form strings and are
     * parsed again on each get.
     */
    public static final class ServiceInfo implements Serializable {

        static final long serialVersionUID = 1L;

        /*
         * Do not alter this code, this value is only valid to be used together
         * with the related reader/writer methods
         */
        private static final int OVER_THE_WIRE_PROTOCOL_VERSION = 1;

        private boolean isClientSupported;
        private boolean isClientUpdateAvailable;
        private String message;
        private String homePageUrl;
        private String updateServiceUrl;

        // not final so that readObject can replace it
        private Map<String, String> auxiliaryData = new HashMap<>();

        /**
         * Uses the same versioned layout as ClientInfo: a leading int of which only version 1 is
         * accepted, the fields in the order writeObject wrote them, then the counted key/value
         * pairs.
         */
        private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
            final int version = in.readInt();
            switch (version) {
            case 1:
                this.isClientSupported = in.readBoolean();
                this.isClientUpdateAvailable = in.readBoolean();
                this.message = in.readUTF();
                this.homePageUrl = in.readUTF();
                this.updateServiceUrl = in.readUTF();

                final int auxiliaryDataSize = in.readInt();
                this.auxiliaryData = new HashMap<>(auxiliaryDataSize * 2);
                for (int i = 0; i < auxiliaryDataSize; i++) {
                    this.auxiliaryData.put(in.readUTF(), in.readUTF());
                }
                break;
            default:
                throw new UnexpectedSwitchValueException(version);
            }
        }

        private void writeObject(final ObjectOutputStream out) throws IOException {
            out.writeInt(OVER_THE_WIRE_PROTOCOL_VERSION);
            out.writeBoolean(this.isClientSupported);
            out.writeBoolean(this.isClientUpdateAvailable);
            out.writeUTF(this.orEmptyString(this.message));
            out.writeUTF(this.orEmptyString(this.homePageUrl));
            out.writeUTF(this.orEmptyString(this.updateServiceUrl));

            final ArrayList<Entry<String, String>> auxiliaryDataList = new ArrayList<>(this.auxiliaryData.entrySet());
            out.writeInt(auxiliaryDataList.size());
            for (final Entry<String, String> entry : auxiliaryDataList) {
                out.writeUTF(entry.getKey());
                out.writeUTF(entry.getValue());
            }
        }

        /**
         * A null message or URL becomes "", and each URL is reduced to toExternalForm, so the
         * object holds only strings and booleans.
         */
        public ServiceInfo(final boolean isClientSupported, final boolean isClientUpdateAvailable, final String message,
                final URL homePageUrl, final URL updateServiceUrl) {
            this.isClientSupported = isClientSupported;
            this.isClientUpdateAvailable = isClientUpdateAvailable;
            this.message = (message == null) ? "" : message;
            this.homePageUrl = (homePageUrl == null) ? "" : homePageUrl.toExternalForm();
            this.updateServiceUrl = (updateServiceUrl == null) ? "" : updateServiceUrl.toExternalForm();
        }

        private String orEmptyString(final String str) {
            return (str == null) ? "" : str;
        }

        public boolean isClientSupported() {
            return this.isClientSupported;
        }

        public boolean isClientUpdateAvailable() {
            return this.isClientUpdateAvailable;
        }

        /**
         * Whitespace is ignored: a message of "  " gives hasMessage false and getMessage "", while
         * " Update! " gives true and "Update!".
         */
        public boolean hasMessage() {
            return (this.message != null) && !this.message.trim().isEmpty();
        }

        public String getMessage() {
            return (this.message == null) ? "" : this.message.trim();
        }

        /**
         * True only when the stored string is non-empty and parses as a URL; it calls
         * getHomePageUrl to test the parse, so a malformed string such as "not a url" yields
         * false.
         */
        public boolean hasHomePageUrl() {
            return (this.homePageUrl != null) && !this.homePageUrl.isEmpty() && (this.getHomePageUrl() != null);
        }

        /**
         * Returns null for a missing, empty or malformed string instead of throwing, so callers
         * should test hasHomePageUrl or check for null.
         */
        public URL getHomePageUrl() {
            if (this.homePageUrl == null) {
                return null;
            } else if (this.homePageUrl.isEmpty()) {
                return null;
            } else {
                try {
                    return new URL(this.homePageUrl);
                } catch (final MalformedURLException e) {
                    return null;
                }
            }
        }

        /**
         * Applies the same rule as hasHomePageUrl to the update service URL.
         */
        public boolean hasUpdateServiceUrl() {
            return (this.updateServiceUrl != null) && !this.updateServiceUrl.isEmpty() && (this.getUpdateServiceUrl() != null);
        }

        public URL getUpdateServiceUrl() {
            if (this.updateServiceUrl == null) {
                return null;
            } else if (this.updateServiceUrl.isEmpty()) {
                return null;
            } else {
                try {
                    return new URL(this.updateServiceUrl);
                } catch (final MalformedURLException e) {
                    return null;
                }
            }
        }

        public void putAuxiliaryData(final String key, final String value) {
            this.auxiliaryData.put(key, value);
        }

        public String getAuxiliaryData(final String key) {
            return this.auxiliaryData.get(key);
        }

        public boolean hasAuxiliaryData(final String key) {
            return this.auxiliaryData.containsKey(key);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("ServiceInfo{");
            sb.append("isClientSupported=").append(this.isClientSupported);
            sb.append(", isClientUpdateAvailable=").append(this.isClientUpdateAvailable);
            sb.append(", message='").append(this.message).append('\'');
            sb.append(", homePageUrl=").append(this.homePageUrl);
            sb.append(", updateServiceUrl=").append(this.updateServiceUrl);
            sb.append(", auxiliaryData=").append(this.auxiliaryData);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Takes a ClientInfo and answers with a ServiceInfo describing support, update availability,
     * an optional message and URLs.
     */
    ServiceInfo checkCompatibility(final ClientInfo clientInfo);

}
