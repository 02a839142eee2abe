/*
 * STAND-IN for the application server, which is not part of this project. It rebuilds no server
 * logic: it answers the TLS handshake message with session status 1, ignores heartbeats and sends
 * every other message, the login included, back to its sender as the reply, with the response id
 * taken from responses.properties (module.key=id, default 1). The reply is first filled from
 * <key>.json beside this class (LoginMessage.json: the session every login gets), then from
 * DIR/<key>.json when -Dstandin.data=DIR is given (Jackson; list and map elements name their class
 * in "@class"), which is how a tester gives a report its records. After the login reply it sends,
 * as the server does unasked, each DIR/push.<class name>.json as a message of that class (the
 * hotel's initial data).
 */
package standin;

import com.as.common.Message;
import com.as.common.messages.ConnectionStatusMessage;
import com.as.common.messages.HandshakeMessage;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.StatusMessage;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.impl.LaissezFaireSubTypeValidator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Properties;
import java.util.UUID;

import javax.net.ssl.SSLServerSocketFactory;

public final class StandInServer {

    private final Properties responses = new Properties();
    private final File dataDir;
    private final ObjectMapper mapper = new ObjectMapper();

    public StandInServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (InputStream in = StandInServer.class.getResourceAsStream("responses.properties")) {
            if (in != null) {
                responses.load(in);
            }
        }
        mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        mapper.activateDefaultTyping(LaissezFaireSubTypeValidator.instance, ObjectMapper.DefaultTyping.JAVA_LANG_OBJECT,
                JsonTypeInfo.As.PROPERTY);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("standin.port", "2147"));
        makeKeyStore();
        String data = System.getProperty("standin.data");
        StandInServer server = new StandInServer(data == null ? null : new File(data));
        ServerSocket socket = SSLServerSocketFactory.getDefault().createServerSocket(port, 10,
                java.net.InetAddress.getLoopbackAddress());
        System.out.println("Stand-in server listening on " + socket.getLocalSocketAddress());
        server.serve(socket);
    }

    /**
     * Creates the self-signed key store named by javax.net.ssl.keyStore when it is missing.
     */
    public static void makeKeyStore() throws IOException, InterruptedException {
        String path = System.getProperty("javax.net.ssl.keyStore");
        if (path == null || new File(path).exists()) {
            return;
        }
        new File(path).getAbsoluteFile().getParentFile().mkdirs();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", path,
                "-storepass", System.getProperty("javax.net.ssl.keyStorePassword", "changeit")).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
    }

    public void serve(ServerSocket socket) throws IOException {
        while (!socket.isClosed()) {
            Socket client = socket.accept();
            Thread t = new Thread(() -> talk(client), "standin-client");
            t.setDaemon(true);
            t.start();
        }
    }

    private void talk(Socket client) {
        try (Socket s = client) {
            ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(s.getOutputStream()));
            out.flush();
            ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                Message reply = answer((Message) in.readObject());
                if (reply != null) {
                    out.writeObject(reply);
                    out.reset();
                    out.flush();
                }
                if (reply instanceof LoginMessage) {
                    for (Message pushed : pushes()) {
                        out.writeObject(pushed);
                        out.reset();
                        out.flush();
                    }
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            System.out.println("Client gone: " + e);
        }
    }

    /**
     * The reply to one message, or null when none is due.
     */
    Message answer(Message message) throws IOException {
        System.out.println("IN  " + message);
        if (message instanceof HandshakeMessage) {
            return new ConnectionStatusMessage(1, UUID.randomUUID().toString(), System.currentTimeMillis(), null);
        }
        if (message instanceof StatusMessage) {
            return null;
        }
        message.setOriginalClient(true);
        String key = keyOf(message);
        URL shipped = StandInServer.class.getResource(key + ".json");
        if (shipped != null) {
            mapper.readerForUpdating(message).readValue(shipped);
        }
        if (dataDir != null && new File(dataDir, key + ".json").isFile()) {
            mapper.readerForUpdating(message).readValue(new File(dataDir, key + ".json"));
        }
        message.setResponse_id(Integer.parseInt(responses.getProperty(message.getModuleName() + "." + key, "1").trim()));
        System.out.println("OUT " + message);
        return message;
    }

    /**
     * The messages the server sends after a login: DIR/push.<class name>.json, in name order.
     */
    java.util.List<Message> pushes() throws IOException {
        java.util.List<Message> list = new java.util.ArrayList<>();
        File[] files = dataDir == null ? null : dataDir.listFiles((d, n) -> n.startsWith("push.") && n.endsWith(".json"));
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File f : files) {
                String type = f.getName().substring(5, f.getName().length() - 5);
                try {
                    Message m = mapper.readValue(f, Class.forName(type).asSubclass(Message.class));
                    m.setOriginalClient(true);
                    list.add(m);
                } catch (ClassNotFoundException e) {
                    throw new IOException(e);
                }
                System.out.println("PUSH " + type);
            }
        }
        return list;
    }

    /**
     * The request's operation key: its request key, msg key, action, request type or command,
     * the first that is set, else its class name.
     */
    static String keyOf(Message m) {
        for (String k : new String[] {m.getReqKey(), m.getMsg_key(), m.getAction(), m.getRequestType(), m.getCommand()}) {
            if (k != null && !k.isEmpty()) {
                return k;
            }
        }
        return m.getClass().getSimpleName();
    }
}
