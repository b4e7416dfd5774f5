/*
 * Unpacks Android library archives into one merged class directory and per-library resource trees,
 * then links the app's and libraries' resources with aapt and writes R classes. The unpack step
 * must run before link, because link reads the packages.txt list and the per-library R.txt files
 * that unpack leaves in the exploded directory. Service registration files from all jars are
 * concatenated, while other jar entries are kept from the first jar that supplies them. Link takes
 * resource IDs from aapt's text symbols and writes them into each library's own symbol list.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's AAR step (JDK only, run as {@code java tools/AarTool.java}); Maven puts no AAR on a
 * class path and has no aapt step, so this does both.
 * <pre>
 *   unpack AAR_DIR CLASSES_OUT EXPLODED_OUT
 *       merges every AAR's classes.jar and libs/*.jar into CLASSES_OUT and explodes its res/,
 *       assets/, AndroidManifest.xml and R.txt into EXPLODED_OUT/NAME/ (aapt 1 syntax).
 *   link AAPT FRAMEWORK_APK MANIFEST APP_RES EXPLODED_DIR R_JAVA_OUT APK_OUT
 *       runs aapt over the app's and the AARs' resources (and the app's assets beside APP_RES) into APK_OUT and writes the app's R and
 *       one R per AAR package, valued from the app's symbols.
 * </pre>
 */
public class AarTool {
    public static void main(String[] args) throws Exception {
        // Any first argument other than "unpack" runs link, which reads args[1] to args[7].
        if (args[0].equals("unpack")) unpack(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
        else link(args[1], args[2], args[3], args[4], Path.of(args[5]), Path.of(args[6]), Path.of(args[7]));
    }

    static void unpack(Path aarDir, Path classesOut, Path explodedOut) throws IOException {
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting fixes the merge order, so the first jar in that order wins for duplicate
            // class entries, and service files are concatenated in that order.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Path stamp = explodedOut.resolve("packages.txt");
        // The whole step is skipped only when every AAR is older than the stamp and a previous
        // merge left an androidx directory; with no AARs at all, fresh stays true.
        if (Files.exists(stamp)) {
            long t = Files.getLastModifiedTime(stamp).toMillis();
            boolean fresh = true;
            for (Path a : aars) fresh &= Files.getLastModifiedTime(a).toMillis() < t;
            if (fresh && Files.exists(classesOut.resolve("androidx"))) return;
        }
        Map<String, ByteArrayOutputStream> services = new TreeMap<>();
        StringBuilder packages = new StringBuilder();
        for (Path aar : aars) {
            // For example, "core-1.0.aar" becomes "core-1.0", which names the exploded
            // subdirectory and the first column of packages.txt.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = explodedOut.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        mergeJar(zip.getInputStream(e), classesOut, services);
                    } else if (n.matches("res/[^/]*-v(3\\d|[4-9]\\d)(-[^/]*)?/.*")) {
                        continue; // newer than the framework aapt links against (API 29)
                    } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (n.startsWith("res/values") && n.endsWith(".xml")) {
                            // A bare id declaration is rewritten into its item form, so <id
                            // name="x"/> becomes <item name="x" type="id"/>.
                            data = new String(data, StandardCharsets.UTF_8)
                                    .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>")
                                    .replaceAll("<attr name=\"android:lStar\"\\s*/>", "") // API 31
                                    .getBytes(StandardCharsets.UTF_8);
                        }
                        Path target = out.resolve(n);
                        Files.createDirectories(target.getParent());
                        Files.write(target, data);
                        if (n.equals("AndroidManifest.xml")) {
                            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(data, StandardCharsets.UTF_8));
                            // Each line reads "NAME PACKAGE". An AAR whose manifest has no package
                            // attribute gets no line, so link neither adds its res directory nor
                            // writes an R class for it.
                            if (m.find()) packages.append(name).append(' ').append(m.group(1)).append('\n');
                        }
                    }
                }
            }
        }
        // Service files are written only after every jar has been read, so each one holds the
        // lines from all jars.
        for (Map.Entry<String, ByteArrayOutputStream> s : services.entrySet()) {
            Path target = classesOut.resolve(s.getKey());
            Files.createDirectories(target.getParent());
            Files.write(target, s.getValue().toByteArray());
        }
        Files.createDirectories(explodedOut);
        // The stamp is written last, so a run that throws earlier leaves no new stamp and the next
        // run unpacks again.
        Files.writeString(stamp, packages);
    }

    static void mergeJar(InputStream in, Path classesOut, Map<String, ByteArrayOutputStream> services) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF")) continue;
            // On a ZipInputStream this reads only the current entry, up to its end.
            byte[] data = jar.readAllBytes();
            if (n.startsWith("META-INF/services/")) {
                ByteArrayOutputStream b = services.computeIfAbsent(n, k -> new ByteArrayOutputStream());
                b.write(data);
                // The newline keeps a file that lacks a final newline from joining its last line
                // to the next jar's first line.
                b.write('\n');
                continue;
            }
            Path target = classesOut.resolve(n);
            // The first writer wins, and that includes files left by an earlier run.
            if (Files.exists(target)) continue;
            Files.createDirectories(target.getParent());
            Files.write(target, data);
        }
    }

    static void link(String aapt, String framework, String manifest, String appRes, Path exploded, Path rJavaOut, Path apkOut) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest, "-I", framework, "-S", appRes));
        Path assets = Path.of(appRes).resolveSibling("assets");
        // The assets directory is taken from beside the app's res directory, and it is passed only
        // when it exists.
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        List<String> names = Files.readAllLines(exploded.resolve("packages.txt"));
        for (String line : names) {
            Path res = exploded.resolve(line.split(" ")[0]).resolve("res");
            if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        }
        // aapt writes its R.txt into this symbols directory beside the APK, and that file is read
        // back below.
        Path symbols = apkOut.getParent().resolve("symbols");
        Files.createDirectories(symbols);
        Files.createDirectories(rJavaOut);
        cmd.addAll(List.of("-m", "-J", rJavaOut.toString(), "--output-text-symbols", symbols.toString(),
                "-F", apkOut.toString(), "--min-sdk-version", "26", "--target-sdk-version", "34"));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            // For example, "int attr colorPrimary 0x7f010001" is stored under "attr colorPrimary"
            // as "int colorPrimary = 0x7f010001". An int[] value such as "{ 0x7f01, 0x7f02 }" has
            // its braces stripped, is trimmed and is wrapped again.
            values.put(f[1] + " " + f[2], f[0] + " " + f[2] + " = " + (f[0].equals("int[]") ? "{ " + f[3].replaceAll("[{}]", "").trim() + " }" : f[3]));
        }
        Set<String> done = new HashSet<>();
        for (String line : names) {
            String[] f = line.split(" ");
            Path rTxt = exploded.resolve(f[0]).resolve("R.txt");
            // A missing or empty R.txt is skipped. When two AARs share a package, only the first
            // in packages.txt order writes an R class.
            if (!Files.exists(rTxt) || Files.size(rTxt) == 0 || !done.add(f[1])) continue;
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (String sym : Files.readAllLines(rTxt)) {
                String[] s = sym.split(" ", 4);
                // a symbol the app's resources lack (it named a newer framework attribute) keeps its own value
                String v = values.getOrDefault(s[1] + " " + s[2], s[0] + " " + s[2] + " = " + s[3]);
                // The nested classes are keyed by resource type, such as attr or styleable, and
                // the TreeMap emits them in alphabetical order.
                classes.computeIfAbsent(s[1], k -> new StringBuilder()).append("    public static final ").append(v).append(";\n");
            }
            StringBuilder java = new StringBuilder("package " + f[1] + ";\n\npublic final class R {\n");
            classes.forEach((k, v) -> java.append("  public static final class ").append(k).append(" {\n").append(v).append("  }\n"));
            // For example, package androidx.core is written to rJavaOut/androidx/core/R.java.
            Path target = rJavaOut.resolve(f[1].replace('.', '/')).resolve("R.java");
            Files.createDirectories(target.getParent());
            Files.writeString(target, java.append("}\n"));
        }
    }
}
