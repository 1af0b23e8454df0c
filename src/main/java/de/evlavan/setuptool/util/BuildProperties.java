/*
 * Reads version-control metadata from a build.properties classpath resource, exposes it as
 * read-only attributes marked for Spring JMX export, and derives a deployment mode from the branch
 * name. The private constructor loads the resource and logs the result, while the public one takes
 * a ready Properties object, so values can be supplied without the file. Missing keys fall back to
 * defaults instead of failing.
 */
package de.evlavan.setuptool.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jmx.export.annotation.ManagedAttribute;
import org.springframework.jmx.export.annotation.ManagedResource;

@ManagedResource
public class BuildProperties {

	public static enum DeploymentMode {

		DEVELOPMENT(false), TEST(true), RELEASE(true);

		public final boolean strictRemoteServiceCompatibilityCheck;

		DeploymentMode(final boolean strictRemoteServiceCompatibilityCheck) {
			this.strictRemoteServiceCompatibilityCheck = strictRemoteServiceCompatibilityCheck;
		}
	}

	private static final Logger LOGGER = LoggerFactory.getLogger(BuildProperties.class);

	private static final String BUILD_PROPERTIES = "/META-INF/build.properties";

	private final String gitTag;
	private final String gitTagLong;
	private final String gitBranch;
	private final boolean gitDirty;
	private final String gitCommitHash;
	private final String gitCommitTimestamp;

	private static BuildProperties INSTANCE;

	/**
	 * Created on the first call and reused after that.
	 */
	public static BuildProperties getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new BuildProperties();
		}
		return INSTANCE;
	}

	private BuildProperties() {
		this(loadBuildProperties());
		LOGGER.info(toString());
	}

	/**
	 * Never throws: a missing resource or a read error is logged, and the Properties returned is
	 * empty, so every field takes its default.
	 */
	private static Properties loadBuildProperties() {
		final Properties properties = new Properties();
		final InputStream resourceAsStream = BuildProperties.class.getResourceAsStream(BUILD_PROPERTIES);
		if (resourceAsStream == null) {
			LOGGER.error("File not found: " + BUILD_PROPERTIES);
		} else {
			try {
				properties.load(resourceAsStream);
			} catch (final IOException e) {
				LOGGER.error("Can't read " + BUILD_PROPERTIES, e);
			} finally {
				// Closing in finally releases the stream after a failed load too; an error on
				// close is ignored.
				try {
					resourceAsStream.close();
				} catch (final IOException e) {
				}
			}
		}
		return properties;
	}

	public BuildProperties(final Properties properties) {
		this.gitTag = properties.getProperty("git.tag", "unknown");
		this.gitTagLong = properties.getProperty("git.tag.long", "unknown");
		this.gitBranch = properties.getProperty("git.branch", "unknown");
		// A missing git.dirty entry counts as dirty; any text other than "true" (case ignored)
		// parses as false.
		this.gitDirty = Boolean.parseBoolean(properties.getProperty("git.dirty", "true"));
		this.gitCommitHash = properties.getProperty("git.commit.hash", "unknown");
		this.gitCommitTimestamp = properties.getProperty("git.commit.timestamp", "unknown");
	}

	@ManagedAttribute
	public String getGitTag() {
		return gitTag;
	}

	@ManagedAttribute
	public String getGitTagLong() {
		return gitTagLong;
	}

	@ManagedAttribute
	public String getGitBranch() {
		return gitBranch;
	}

	@ManagedAttribute
	public boolean getGitDirty() {
		return gitDirty;
	}

	@ManagedAttribute
	public String getGitCommitHash() {
		return gitCommitHash;
	}

	@ManagedAttribute
	public String getGitCommitTimestamp() {
		return gitCommitTimestamp;
	}

	@ManagedAttribute
	public DateTime getGitCommitTimestampAsDateTime() {
		// Joda parses the string as an ISO-8601 date-time; the "unknown" default cannot be parsed
		// and makes this call throw IllegalArgumentException.
		return new DateTime(gitCommitTimestamp);
	}

	@ManagedAttribute
	public DeploymentMode getDeploymentMode() {

		// Exact, case-sensitive match: "release" gives RELEASE, "test" gives TEST, and anything
		// else, including "unknown" or "Release", gives DEVELOPMENT.
		if ("release".equals(gitBranch)) {
			return DeploymentMode.RELEASE;
		} else if ("test".equals(gitBranch)) {
			return DeploymentMode.TEST;
		} else {
			return DeploymentMode.DEVELOPMENT;
		}
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("BuildProperties{");
		sb.append("gitTag='").append(gitTag).append('\'');
		sb.append(", gitTagLong='").append(gitTagLong).append('\'');
		sb.append(", gitBranch='").append(gitBranch).append('\'');
		sb.append(", gitDirty=").append(gitDirty);
		sb.append(", gitCommitHash='").append(gitCommitHash).append('\'');
		sb.append(", gitCommitTimestamp='").append(gitCommitTimestamp).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
