/*
 * Carries one business-object method call between client and server: the target BO name, the
 * method name, the parameter types and arguments, the caller's session, host and user details, and
 * afterwards the result or exception. The command travels either as compressed Java serialization
 * (toBytes/fromBytes) or as fastjson bytes (toJSON/fromJSON). In the JSON form each argument and
 * the result are encoded as separate JSON strings, so they can be decoded against their declared
 * types. On the receiving side exec looks up the BO by name, finds the method reflectively and
 * invokes it.
 */
package com.welrarix.transnms.server.bo.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.welrarix.bmdp.common.util.SecurityUtil;
import com.welrarix.common.util.debug.LogHome;
import com.welrarix.core.utils.lang.ObjZipInputStream;
import com.welrarix.core.utils.lang.ObjZipOutputStream;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;

public class BoCommand implements Serializable {
	private static final long serialVersionUID = 1L;

	private String PhoneSys;


	/**
	 * @return the phoneType
	 */
	public String getPhoneType() {
		return phoneType;
	}

	/**
	 * @param phoneType
	 *            the phoneType to set
	 */
	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	/**
	 * @return the phoneSoftware
	 */
	public String getPhoneSoftware() {
		return phoneSoftware;
	}

	/**
	 * @param phoneSoftware
	 *            the phoneSoftware to set
	 */
	public void setPhoneSoftware(String phoneSoftware) {
		this.phoneSoftware = phoneSoftware;
	}


	private String phoneType;
	private String phoneSoftware;

	/**
	 * @return the phoneSys
	 */
	public String getPhoneSys() {
		return PhoneSys;
	}

	/**
	 * @param phoneSys the phoneSys to set
	 */
	public void setPhoneSys(String phoneSys) {
		PhoneSys = phoneSys;
	}

	/**
	 * @return the serialVersionUID
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * @param sessionId
	 *            the sessionId to set
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	private String sessionId;

	private String boName = "";
	private String methodName = "";
	/**
	 * Must list the exact declared parameter types of the target method, in order; exec matches
	 * them with getMethod, and fromJSON uses them to decode each argument.
	 */
	private Class[] paraClassTypes;
	private Object[] args;
	/**
	 * exception and result hold the call's outcome for the return trip; exec itself returns the
	 * result rather than setting them.
	 */
	private Exception exception;
	private Object result;
	private String dsName = "";
	private String hostIP = "";
	private String hostName = "";
	private String userId = "";
	private String userName = "";
	private String clientId = "";
	private String loginSystemName = "";
	/**
	 * Selects the registry exec uses: only the exact string RemoteBOProxy routes to
	 * XrpcServiceUtils, and any other value, including this default, routes to ServiceUtils.
	 */
	private String boProxyName = "HttpBOProxy";

	public String getBoName() {
		return boName;
	}

	public void setBoName(String boName) {
		this.boName = boName;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public Class[] getParaClassTypes() {
		return paraClassTypes;
	}

	public void setParaClassTypes(Class[] paraClassTypes) {
		this.paraClassTypes = paraClassTypes;
	}

	public Object[] getArgs() {
		return args;
	}

	public void setArgs(Object[] args) {
		this.args = args;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public String getDsName() {
		return dsName;
	}

	public void setDsName(String dsName) {
		this.dsName = dsName;
	}

	public String getHostIP() {
		return hostIP;
	}

	public void setHostIP(String hostIP) {
		this.hostIP = hostIP;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getLoginSystemName() {
		return loginSystemName;
	}

	public void setLoginSystemName(String loginSystemName) {
		this.loginSystemName = loginSystemName;
	}

	public String getBoProxyName() {
		return this.boProxyName;
	}

	public void setBoProxyName(String boProxyName) {
		this.boProxyName = boProxyName;
	}

	/**
	 * Filled by toJSON and read by fromJSON; each conversion moves the arguments between args and
	 * jsonArgs and clears the field it read from.
	 */
	private String[] jsonArgs;

	public String[] getJsonArgs() {
		return jsonArgs;
	}

	public void setJsonArgs(String[] jsonArgs) {
		this.jsonArgs = jsonArgs;
	}

	private String jsonResult;

	public String getJsonResult() {
		return jsonResult;
	}

	public void setJsonResult(String jsonResult) {
		this.jsonResult = jsonResult;
	}

	private Class resultType;

	public Class getResultType() {
		return resultType;
	}

	public void setResultType(Class resultType) {
		this.resultType = resultType;
	}

	public static BoCommand fromBytes(byte[] bytes) throws IOException,
			ClassNotFoundException {

		ObjZipInputStream in = new ObjZipInputStream(bytes);
		// The cast throws ClassCastException if the bytes hold some other serialized object.
		BoCommand boCmd = (BoCommand) in.readObject();
		in.close();

		return boCmd;
	}

	public static byte[] toBytes(BoCommand o) throws IOException {

		ObjZipOutputStream out = new ObjZipOutputStream();
		out.writeObject(o);
		out.close();

		return out.getBuf();
	}

	public static byte[] toJSON(BoCommand cmd) throws IOException {

		// WriteClassName embeds type names in the JSON so that polymorphic values can be rebuilt
		// on parsing.
		SerializerFeature[] features = { SerializerFeature.WriteClassName };

		Object[] params = cmd.getArgs();
		if (params != null && params.length > 0) {
			String[] newArgs = new String[params.length];
			for (int i = 0; i < params.length; i++) {
				String s = JSON.toJSONString(params[i], features);
				newArgs[i] = s;
			}
			cmd.setJsonArgs(newArgs);
		}
		// toJSON mutates the passed command: args is cleared even when it was empty, and in that
		// case jsonArgs keeps its earlier value.
		cmd.setArgs(null);

		Object res = cmd.getResult();
		// A null result is encoded as well, giving the JSON text null.
		String jsonRes = JSON.toJSONString(res, features);
		cmd.setJsonResult(jsonRes);


		return JSON.toJSONBytes(cmd, features);

	}

	public static BoCommand fromJSON(byte[] bytes) throws IOException,
			ClassNotFoundException {

		BoCommand cmd = JSON.parseObject(bytes, BoCommand.class);

		String[] params = cmd.getJsonArgs();
		Object[] newArgs = null;
		if (params != null && params.length > 0) {
			newArgs = new Object[params.length];
			for (int i = 0; i < params.length; i++) {
				// Example: paraClassTypes of long.class and String.class, with jsonArgs holding 1
				// and "test", yields args 1L and "test". Fewer types than JSON arguments raises
				// ArrayIndexOutOfBoundsException.
				Object obj = JSON.parseObject(params[i].toString(), cmd
						.getParaClassTypes()[i]);
				newArgs[i] = obj;
			}

		}
		// With no JSON arguments, args ends up null rather than an empty array.
		cmd.setArgs(newArgs);
		cmd.setJsonArgs(null);

		String res = cmd.getJsonResult();
		// The result string is decoded only against resultType, so the sender must set resultType
		// for the result to come back typed.
		Object obj = JSON.parseObject(res, cmd.getResultType());
		cmd.setResult(obj);

		return cmd;
	}

	public Object exec() throws Throwable{

		String iboclassType;
		IBusinessObject boProxy;
		// The chosen registry resolves boName to a class name; a null answer means the service was
		// never loaded and is reported as ClassNotFoundException.
		if (this.boProxyName.equals("RemoteBOProxy")) {
			iboclassType = XrpcServiceUtils.getBoClassName(boName);
			if (iboclassType == null) {
				LogHome.getLog().error("Xrpc服务未加载："+boName);
				throw new ClassNotFoundException("Xrpc服务未加载："+boName);
			}
			boProxy = XrpcServiceUtils.getBO(Class.forName(iboclassType));
		} else {
			iboclassType = ServiceUtils.getBoClassName(boName);
			if (iboclassType == null) {
				LogHome.getLog().error("Http-Json服务未加载："+boName);
				throw new ClassNotFoundException("Http-Json服务未加载："+boName);
			}
			boProxy = ServiceUtils.getBO(Class.forName(iboclassType));
		}


		Method method;
		try {

			// getMethod finds only public methods with exactly these parameter types, so a
			// primitive long and a Long count as different signatures.
			method = boProxy.getClass().getMethod(methodName, paraClassTypes);

		}catch(Exception ex){
			LogHome.getLog().error("调用方法不存在："+toString()+",parms="+args);
			// Same-named methods are logged with their parameter types to help spot an overload
			// mismatch, then the lookup exception is rethrown.
			Method[] methods = boProxy.getClass().getMethods();
			for (int i = 0; i < methods.length; i++) {
				Method m = methods[i];
				if(methodName.equals(m.getName())){
					Class[] cls = m.getParameterTypes();
					LogHome.getLog().error("调用方法不存在，存在同名方法，但参数不匹配："+toString()+",parms="+cls);
				}
			}
			throw ex;
		}

		// An exception thrown by the BO method arrives wrapped in InvocationTargetException.
		return method.invoke(boProxy, args);
	}

	/**
	 * Builds a sample command, then prints its JSON form and an encrypted copy of that JSON.
	 */
	public static void main(String[] args) {
		BoCommand cmd = new BoCommand();
		cmd.setBoName("SiteBO");
		cmd.setMethodName("发帖时间");
		cmd.setSessionId("abced");
		
		Class paras[] = new Class[]{long.class,String.class,double.class,BoCommand.class};
		cmd.setParaClassTypes(paras);
		
		Object[] objs = new Object[]{Long.valueOf(1),"test",3.0d,new BoCommand()};
		cmd.setArgs(objs);
		
		String text = JSON.toJSONString(cmd, SerializerFeature.WriteClassName);
		
		System.out.println(text);
		
		String ss = SecurityUtil.encryptKey(text, "ENCRYPTION_KEY_PLACEHOLDER");
		
		System.out.println(ss);
		
		
	}


}
