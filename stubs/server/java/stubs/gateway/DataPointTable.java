// Stand-in for the boiler gateway device's data points: one record per (ECU, DID) of the UsedVDDs table, starting as each Vdd struct's encoding of its defaults.
package stubs.gateway;

import com.zenbetor.vicommunication.UsedVDDs;
import com.zenbetor.vicommunication.Vdd;
import com.zenbetor.vicommunication.annotation.VddEcu;
import com.zenbetor.vicommunication.annotation.VddId;
import com.zenbetor.vicommunication.annotation.VddIds;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;

import okio.Buffer;

/** Records keyed by ECU address and DID; a written record must keep its length. */
final class DataPointTable {
    private static final String IMPL = "com/zenbetor/vicommunication/impl";

    private final Map<Integer, byte[]> records = new ConcurrentHashMap<>();

    DataPointTable() {
        try {
            for (Class<?> c : vddClasses()) add(c);
        } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("cannot build the data point table", e);
        }
    }

    byte[] get(int ecu, int did) {
        byte[] r = records.get(key(ecu, did));
        return r == null ? null : r.clone();
    }

    /** @return false when the gateway holds no such data point or the length differs */
    boolean put(int ecu, int did, byte[] value) {
        byte[] old = records.get(key(ecu, did));
        if (old == null || old.length != value.length) return false;
        records.put(key(ecu, did), value.clone());
        return true;
    }

    private static int key(int ecu, int did) {
        return (ecu & 0xFFFF) << 16 | (did & 0xFFFF);
    }

    /** Each id a Vdd class is annotated with gets that class's default encoding at its ECU. */
    private void add(Class<?> c) throws ReflectiveOperationException {
        if (!Vdd.class.isAssignableFrom(c) || Modifier.isAbstract(c.getModifiers())) return;
        VddId one = c.getAnnotation(VddId.class);
        VddIds many = c.getAnnotation(VddIds.class);
        List<UsedVDDs> ids = new ArrayList<>();
        if (one != null) ids.add(one.value());
        if (many != null) ids.addAll(Arrays.asList(many.value()));
        if (ids.isEmpty()) return;
        Buffer encoded = new Buffer();
        newInstance(c).writeTo(encoded);
        byte[] defaults = encoded.readByteArray();
        VddEcu ecu = c.getAnnotation(VddEcu.class);
        for (UsedVDDs id : ids) {
            int target = ecu != null ? ecu.ecuAddress().getEcuTargetAddress() : id.getDefaultEcuTargetAddress();
            records.putIfAbsent(key(target, id.getAddress()), defaults);
        }
    }

    /** The layout does not depend on the index arguments, so zeros and first enum constants do. */
    private static Vdd newInstance(Class<?> c) throws ReflectiveOperationException {
        Constructor<?>[] constructors = c.getConstructors();
        Arrays.sort(constructors, Comparator.comparingInt(Constructor::getParameterCount));
        for (Constructor<?> k : constructors) {
            Class<?>[] types = k.getParameterTypes();
            Object[] args = new Object[types.length];
            boolean usable = true;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == int.class) args[i] = 0;
                else if (types[i].isEnum()) args[i] = types[i].getEnumConstants()[0];
                else usable = false;
            }
            if (usable) return (Vdd) k.newInstance(args);
        }
        throw new NoSuchMethodException("no usable constructor in " + c.getName());
    }

    /** The classes of the library's impl package, from a class folder or a jar. */
    private static List<Class<?>> vddClasses() throws IOException, ReflectiveOperationException, URISyntaxException {
        ClassLoader loader = Vdd.class.getClassLoader();
        List<String> names = new ArrayList<>();
        Enumeration<URL> roots = loader.getResources(IMPL);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("jar".equals(root.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) root.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String n = entries.nextElement().getName();
                    if (n.startsWith(IMPL + "/") && n.indexOf('/', IMPL.length() + 1) < 0) names.add(n);
                }
            } else {
                String[] files = new File(root.toURI()).list();
                if (files != null) for (String f : files) names.add(IMPL + "/" + f);
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            if (n.endsWith(".class") && !n.contains("$")) {
                classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, loader));
            }
        }
        classes.sort(Comparator.comparing(Class::getName));
        return classes;
    }
}
