package com.welrarix.standin.backend;

import com.welrarix.transnms.server.bo.base.ServiceUtils;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * Starts the stand-in BMDP server ({@link BmdpStandInServer}) on a free 127.0.0.1 port with a data
 * folder from src/test/resources and points the client at it ({@code -Dbmdp.server}); stops it after.
 * <pre>@Rule public StandInBackend backend = new StandInBackend("backend/login");</pre>
 * Files: {@code Interface.method.json} (or {@code Interface.method(ParamSimpleName).json} for overloads)
 * holding the response object; submitted calls are read back with {@link #requestLog()}.
 */
public class StandInBackend extends ExternalResource {

	private final String dataFolder;
	private BmdpStandInServer server;
	private String previousServer;

	/** dataFolder: a folder on the test class path, e.g. "backend/login" for src/test/resources/backend/login. */
	public StandInBackend(String dataFolder) {
		this.dataFolder = dataFolder;
	}

	@Override
	protected void before() throws Throwable {
		server = new BmdpStandInServer(dataDir(), 0);
		server.start();
		previousServer = System.getProperty(ServiceUtils.SERVER_PROPERTY);
		System.setProperty(ServiceUtils.SERVER_PROPERTY, server.getServiceUrl());
	}

	@Override
	protected void after() {
		server.stop();
		new File(dataDir(), BmdpStandInServer.REQUEST_LOG).delete();
		if (previousServer == null) {
			System.clearProperty(ServiceUtils.SERVER_PROPERTY);
		} else {
			System.setProperty(ServiceUtils.SERVER_PROPERTY, previousServer);
		}
	}

	/** The server's service URL, e.g. http://127.0.0.1:PORT/bmdp/service. */
	public String getServiceUrl() {
		return server.getServiceUrl();
	}

	/** The lines of the submitted calls so far ("time Interface.method [args as JSON]"), or "". */
	public String requestLog() throws Exception {
		File log = new File(dataDir(), BmdpStandInServer.REQUEST_LOG);
		return log.isFile() ? new String(Files.readAllBytes(log.toPath()), Charset.forName("UTF-8")) : "";
	}

	private File dataDir() {
		URL url = StandInBackend.class.getClassLoader().getResource(dataFolder);
		if (url == null) {
			throw new IllegalArgumentException("no test resource folder " + dataFolder);
		}
		try {
			return new File(url.toURI());
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
