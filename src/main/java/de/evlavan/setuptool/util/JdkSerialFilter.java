/*
 * Sets a process-wide Java deserialization filter through the jdk.serialFilter system property,
 * unless one is already set. The filter allows a fixed list of classes and packages, caps the
 * stream size and rejects all other classes. The JDK reads this property when the filter is first
 * needed, so configure must run before any object stream is read.
 */
package de.evlavan.setuptool.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JdkSerialFilter {

	private static final Logger LOGGER = LoggerFactory.getLogger(JdkSerialFilter.class);

	public static void configure() {

		// A value already set, for example on the command line, wins and is left unchanged.
		if (System.getProperty("jdk.serialFilter") != null) {

			LOGGER.info(
					"Skipping configuration of serialization filtering. The system property jdk.serialFilter is already set.");

		} else {

			/*
			 * The last entry '!*', means 'exclude all other classes!'.
			 */

			LOGGER.info("Configuring serialization filtering by setting system property jdk.serialFilter");
			// Patterns are checked left to right and the first match decides; a name ending in .*
			// covers only that package, not subpackages, and maxbytes rejects streams over 5000000
			// bytes.
			System.setProperty("jdk.serialFilter",
					"maxbytes=5000000"
							// Service compatibility check:
							+ ";de.evlavan.setuptool.remoteservice.RemoteServiceCompatibilityCheck$ClientInfo"
							+ ";de.evlavan.setuptool.remoteservice.RemoteServiceCompatibilityCheck$ServiceInfo"
							// Rest API
							+ ";de.evlavan.setuptool.rest.api.*"
							// Spring remote access exception:
							+ ";org.springframework.remoting.RemoteAccessException"
							// Spring remote invokation:
							+ ";org.springframework.remoting.support.RemoteInvocation"
							+ ";org.springframework.remoting.support.RemoteInvocationResult"
							// Guava Optional
							+ ";com.google.common.base.Absent"
							+ ";com.google.common.base.Optional"
							+ ";com.google.common.base.Present"
							// Java system classes:
							+ ";java.lang.Class;java.lang.Object;java.lang.String"
							+ ";java.rmi.MarshalledObject"
							+ ";java.util.ArrayList"
							+ ";javax.management.ObjectName"
							// Exclude all other classes!
							+ ";!*");
		}
	}
}
