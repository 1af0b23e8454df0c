/*
 * Runs calls to the remote tag info and compatibility services on a pool of two worker threads and
 * reports each result back on the Swing event thread. Each request method queues one task and
 * returns at once. The task waits half a second, calls the service obtained from Setuptool, logs
 * the outcome and hands success or failure to the caller's handler via SwingUtilities.invokeLater.
 * Where a handler takes an ErrorCode, getErrorCode turns a RemoteAccessException into one. Tasks
 * start in the order they were queued, but two can run at once, so callbacks may arrive in a
 * different order.
 */
package de.evlavan.setuptool.remoteservice;

import com.google.common.base.Optional;

import de.evlavan.setuptool.Setuptool;
import de.evlavan.setuptool.SystemInfo;
import de.evlavan.setuptool.event.SendTagConfigToServerEvent;
import de.evlavan.setuptool.event.SendTagConfigsToServerEvent;
import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.rest.api.TagInfo;
import de.evlavan.setuptool.util.BuildProperties;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.remoting.RemoteAccessException;

public class RemoteService {

	private final static Logger logger = LoggerFactory.getLogger(RemoteService.class);

    /**
     * Unknown is the default for any failure getErrorCode cannot classify and for an empty answer.
     * Unauthorized comes only from a recognized 401 message. InternalServerError is reported by
     * getTag and listTags for any throwable other than RemoteAccessException.
     */
    public static enum ErrorCode {
        Unknown,
        Unauthorized,
        InternalServerError
    }

    /**
     * All handler methods are called through SwingUtilities.invokeLater, so they run on the event
     * dispatch thread and never on the worker thread that made the remote call.
     */
    public interface GetVersionHandler {
        public void onSuccess(String version);
        public void onFailure();
    }

    public interface GetTagListHandler {
        public void onSuccess(List<TagId> tagList);
        public void onFailure(ErrorCode errorCode);
    }

    public interface GetTagHandler {
        public void onSuccess(TagId tagId, TagInfo tagInfo);
        public void onFailure(TagId tagId, ErrorCode errorCode);
    }

    public interface ListTagsHandler {
        public void onSuccess(List<TagInfo> tagInfos);
        public void onFailure(ErrorCode errorCode);
    }

    public interface UpdateTagConfigHandler {
        public void onSuccess();
        public void onFailure();
    }

    public interface CheckCompatibilityHandler {
        public void onSuccess(RemoteServiceCompatibilityCheck.ServiceInfo serviceInfo);
        public void onFailure();
    }

    private final ThreadPoolExecutor executor;
    /**
     * This value is both the core and the maximum pool size, so at most two remote calls run at
     * the same time and further requests wait in the unbounded queue.
     */
    private final int tpSize = 2;


	public RemoteService() {
	    // With core and maximum sizes equal, the 50-second keep-alive applies only to threads
	    // above the core size, and there are none. Each RemoteService instance owns its own pool.
	    executor = new ThreadPoolExecutor(
	        tpSize, tpSize,
	        50000L, TimeUnit.MILLISECONDS,
	        new LinkedBlockingQueue<Runnable>());
	}

    /**
     * Returns at once. The version string from the tag info service reaches onSuccess, while a
     * RemoteAccessException reaches onFailure, which receives no error code.
     */
    public void getVersion(final GetVersionHandler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // Every task waits 500 ms before its remote call; an interrupt only ends the wait
                // early, and the call still goes ahead.
                try { Thread.sleep(500); } catch (InterruptedException e) { }
                try {
                    final String version = Setuptool.getTagInfoService().getVersion();
                    logger.info("remote version: " + version);
                    // version is final so the inner Runnable can capture it. invokeLater moves the
                    // callback onto the event thread, where the handler may touch Swing
                    // components.
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            handler.onSuccess(version);
                        }
                    });
                } catch (RemoteAccessException e) {
                    logger.info("" + e);
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            handler.onFailure();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a ClientInfo from the fixed name SetupTool, the build properties and the hashed
     * system info. It sends this to the compatibility service and passes the returned ServiceInfo
     * to onSuccess.
     */
    public void checkCompatibility(final CheckCompatibilityHandler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try { Thread.sleep(500); } catch (InterruptedException e) { }

                logger.info(BuildProperties.getInstance().toString());

                // client sends this ClientInfo object to the server
                RemoteServiceCompatibilityCheck.ClientInfo clientInfo = new RemoteServiceCompatibilityCheck.ClientInfo(
                    "SetupTool",
                    BuildProperties.getInstance(),
                    SystemInfo.getHashedSystemInfo());
                logger.info(clientInfo.toString());

                // The try covers the call and the logging of its result, so any RuntimeException
                // there becomes onFailure, such as a null ServiceInfo failing at toString.
                try {
                    // server returns this ServiceInfo object
                    final RemoteServiceCompatibilityCheck.ServiceInfo serviceInfo =
                        Setuptool.getRemoteServiceCompatibilityCheck().checkCompatibility(clientInfo);
                    logger.info(serviceInfo.toString());
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            handler.onSuccess(serviceInfo);
                        }
                    });
                } catch (RuntimeException e) {
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            handler.onFailure();
                        }
                    });
                }
            }
        });
    }

	/**
	 * Same flow as getVersion, but getErrorCode first maps a RemoteAccessException, so onFailure
	 * learns whether the cause was a 401.
	 */
	public void getTagList(final GetTagListHandler handler) {
	    executor.execute(new Runnable() {

            @Override
            public void run() {
                try { Thread.sleep(500); } catch (InterruptedException e) { }
                try {
                    final List<TagId> tagList = Setuptool.getTagInfoService().listTagIds();
                    logger.info("remote tagList: " + tagList);
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            handler.onSuccess(tagList);
                        }
                    });
                } catch (RemoteAccessException e) {
                    logger.info("" + e);
                    final ErrorCode ec = getErrorCode(e);
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            handler.onFailure(ec);
                        }
                    });
                }
            }
        });
	}


    /**
     * Classifies a remote failure by its cause. An org.apache.http.HttpException whose message
     * matches one of two exact 401 texts gives Unauthorized, as does a NoHttpResponseException
     * whose message contains status code = 401. Every other cause, or no cause, leaves Unknown;
     * for example, an HttpException reporting status code = 403 stays Unknown.
     */
    private static ErrorCode getErrorCode(RemoteAccessException e) {
        ErrorCode ec = ErrorCode.Unknown;
        Throwable cause = e.getCause();
        logger.info("cause: " + cause);
        if (cause != null && cause instanceof org.apache.http.HttpException) {
            org.apache.http.HttpException httpException = (org.apache.http.HttpException) cause;
            String message = httpException.getMessage();
            logger.info("e: " + message);
            // Matching is on the whole message text, so the two 401 wordings count only when
            // spelled exactly as here; any other wording falls through to Unknown.
            if ("Did not receive successful HTTP response: status code = 401, status message = [Unauthorized]".equals(message) ||
                "Did not receive successful HTTP response: status code = 401, status message = [Authorization Required]".equals(message)) {
                ec = ErrorCode.Unauthorized;
            }
        } else if (cause != null && cause instanceof org.apache.http.NoHttpResponseException) {
            org.apache.http.NoHttpResponseException httpException = (org.apache.http.NoHttpResponseException) cause;
            String message = httpException.getMessage();
            logger.info("e: " + message);
            // Here a substring test is used, so any message mentioning status code = 401 counts as
            // Unauthorized.
            if (message.contains("status code = 401")) {
                ec = ErrorCode.Unauthorized;
            }
        }
        return ec;
    }

    /**
     * Each callback carries the requested tagId back, which lets a handler shared by several
     * getTag calls match results to requests.
     */
    public void getTag(final TagId tagId, final GetTagHandler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try { Thread.sleep(500); } catch (InterruptedException e) { }

                try {
                    final Optional<TagInfo> tagInfo = Setuptool.getTagInfoService().getTagInfo(tagId);
                    logger.info("remote tagInfo: " + (tagInfo.isPresent() ? tagInfo.get() : "none"));
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            // An empty Optional is reported as onFailure with Unknown, the same
                            // code a failure without a recognized 401 gets.
                            if (tagInfo.isPresent()) {
                                handler.onSuccess(tagId, tagInfo.get());
                            } else {
                                handler.onFailure(tagId, ErrorCode.Unknown);
                            }
                        }
                    });
                } catch (RemoteAccessException e) {
                    logger.info("" + e);
                    final ErrorCode errorCode = getErrorCode(e);
                    logger.info("error code: " + errorCode);
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            handler.onFailure(tagId, errorCode);
                        }
                    });
                } catch (Throwable t) {
                    logger.info("" + t);
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            handler.onFailure(tagId, ErrorCode.InternalServerError);
                        }
                    });
                }
            }
        });
    }

    /**
     * Mirrors getTag without a tag id. A null list becomes onFailure with Unknown, a
     * RemoteAccessException gets its mapped code, and any other throwable gets
     * InternalServerError.
     */
    public void listTags(final ListTagsHandler handler) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try { Thread.sleep(500); } catch (InterruptedException e) { }

                try {
                    final List<TagInfo> tagInfos = Setuptool.getTagInfoService().listTagInfos();
                    logger.info("remote tagInfos: " + (tagInfos != null ? tagInfos.size() : "none"));
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            if (tagInfos != null) {
                                handler.onSuccess(tagInfos);
                            } else {
                                handler.onFailure(ErrorCode.Unknown);
                            }
                        }
                    });
                } catch (RemoteAccessException e) {
                    logger.info("" + e);
                    final ErrorCode errorCode = getErrorCode(e);
                    logger.info("error code: " + errorCode);
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            handler.onFailure(errorCode);
                        }
                    });
                } catch (Throwable t) {
                    logger.info("" + t);
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            handler.onFailure(ErrorCode.InternalServerError);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends every config in the event to the tag info service, each as its tag id plus the bytes
     * from toBytes, and calls onSuccess once after the last one. An empty event list sends nothing
     * and still reports success.
     */
    public void updateTagConfigs(
        final SendTagConfigsToServerEvent configs,
        final UpdateTagConfigHandler handler) {

        executor.execute(new Runnable() {

            @Override
            public void run() {
                try { Thread.sleep(500); } catch (InterruptedException e) { }

                try {
                    // Configs are sent one by one. A failure stops the loop, leaving the earlier
                    // ones already sent and the later ones unsent, and reaches the handler.
                    for (SendTagConfigToServerEvent config : configs.getEvents()) {
                        // toBytes runs inside the try, so a RuntimeException while serializing a
                        // config stops the loop and reports onFailure, just like a failed upload.
                        Setuptool.getTagInfoService().updateConfig(
                            config.getTagId(), config.getTagConfig().toBytes());
                    }
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            handler.onSuccess();
                        }
                    });
                } catch (RuntimeException e) {
                    logger.info("" + e);
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            handler.onFailure();
                        }
                    });
                }
            }
        });
    }

}
