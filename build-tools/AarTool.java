/*
 * Prepares Android library resources and classes for JVM tests: main reads key=value arguments and
 * skips all work when a SHA-256 stamp of the inputs matches the last run. Otherwise it unpacks
 * each AAR's jars into the classes directory and its resources into a per-AAR work folder. XML
 * resources pass through rewrite, which fills the shared droppedAttrs map. addNewerAttrs can
 * therefore only run after every AAR has been rewritten and aapt has written the app R. thinR then
 * replaces the full R of each extra package with subclasses of the app R, and the properties file
 * and the stamp are written last.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin, generate-sources) as a JDK single-file program.
 * Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path
 * (target/classes), rewrites their resources into a form Debian's aapt (aapt1) accepts, runs aapt
 * to make R for the app and every library package plus the resource APK, and writes the
 * test_config.properties through which Robolectric finds the manifest and that APK.
 *
 * Arguments are key=value: aars, work, classes, manifest, res, framework, gen, apk, extraPackages,
 * testConfig, maxSdk, thinR.
 */
public class AarTool {

    /**
     * The app's own package: its R comes from the -M manifest, so it is taken out of the library
     * package set, and it is the R that addNewerAttrs edits and thinR keeps in full.
     */
    private static final String APP_PACKAGE = "com.drarovio.enterprise";
    /** Public ids of framework attributes newer than the framework aapt links against. */
    private static final Map<String, Integer> NEWER_ATTRS = Map.of("lStar", 0x01010647);
    /** Styleable name to the newer framework attributes taken out of it before aapt ran. */
    private static final Map<String, List<String>> droppedAttrs = new HashMap<>();

    /**
     * Runs in a fixed order: stamp check, unpack and rewrite every AAR, aapt, the R edits, the
     * properties file and finally the stamp. Because the stamp is written last, a run that fails
     * anywhere is repeated in full next time.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        for (String a : args) {
            // Each argument is split at its first '=', so a value may itself contain '=' (gen=a=b
            // gives key gen, value a=b). An argument without '=' makes substring throw, and a
            // missing key leaves a null that Path.of or parseInt rejects.
            int i = a.indexOf('=');
            o.put(a.substring(0, i), a.substring(i + 1));
        }
        Path aars = Path.of(o.get("aars"));
        Path work = Path.of(o.get("work"));
        Path classes = Path.of(o.get("classes"));
        // Manifest and APK are made absolute so the paths written into the properties file don't
        // depend on the working directory of whoever reads it.
        Path manifest = Path.of(o.get("manifest")).toAbsolutePath();
        Path appRes = Path.of(o.get("res"));
        Path framework = Path.of(o.get("framework"));
        Path gen = Path.of(o.get("gen"));
        Path apk = Path.of(o.get("apk")).toAbsolutePath();
        Path testConfig = Path.of(o.get("testConfig"));
        int maxSdk = Integer.parseInt(o.get("maxSdk"));

        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorted so that the stamp hash and the order of the -S folders given to aapt are the
            // same from run to run.
            aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        String stamp = stamp(args, aarFiles, appRes, manifest);
        Path stampFile = work.resolve("stamp.txt");
        // A matching stamp alone is not enough: a deleted APK or classes directory also forces a
        // rebuild.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
                && Files.exists(classes)) {
            System.out.println("AarTool: up to date");
            return;
        }

        // Names of all attributes the linked framework defines; rewrite and dropUnknownAttrs
        // remove any android: attribute not in this set.
        Set<String> frameworkAttrs = frameworkNames(framework, "attr");
        Set<String> packages = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        Files.createDirectories(classes);
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path resOut = work.resolve("res").resolve(name);
            // Cleared first so that files left by an earlier run, for example from a folder
            // keepDir now rejects, are not passed to aapt.
            deleteTree(resOut);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                ZipEntry man = zip.getEntry("AndroidManifest.xml");
                if (man != null) {
                    // The library package comes from the manifest's package attribute; packages is
                    // a TreeSet, so two AARs sharing a package give one entry.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(new String(zip.getInputStream(man).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find())
                        packages.add(m.group(1));
                }
                // Macros are gathered from all values files of this AAR before any file is
                // rewritten, since a file may use a macro defined in another file. The map is new
                // for each AAR, so one library's macros never fill another's references.
                Map<String, String> macros = new HashMap<>();
                List<ZipEntry> res = new ArrayList<>();
                for (ZipEntry e : zip.stream().collect(Collectors.toList())) {
                    if (e.isDirectory())
                        continue;
                    String n = e.getName();
                    // Jars are unpacked straight into the classes directory in sorted AAR order,
                    // so a class present in two AARs ends up as the copy from the later one.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        extractClasses(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") && keepDir(n.split("/")[1], maxSdk)) {
                        // The folder tested by keepDir is the second path segment: for
                        // res/values-v31/values.xml it is values-v31.
                        res.add(e);
                        if (n.split("/")[1].startsWith("values"))
                            collectMacros(read(zip, e), macros);
                    }
                }
                for (ZipEntry e : res) {
                    // Dropping the leading res/ places res/layout/a.xml at <resOut>/layout/a.xml,
                    // the layout aapt expects under each -S folder.
                    Path out = resOut.resolve(e.getName().substring(4));
                    Files.createDirectories(out.getParent());
                    // Only XML is rewritten, with values folders handled differently from the
                    // rest; images and other binary files are copied byte for byte.
                    if (e.getName().endsWith(".xml")) {
                        boolean values = e.getName().split("/")[1].startsWith("values");
                        Files.writeString(out, rewrite(read(zip, e), values, macros, frameworkAttrs));
                    } else {
                        Files.copy(zip.getInputStream(e), out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            // An AAR with no kept resources creates no folder and so adds no -S argument.
            if (Files.isDirectory(resOut))
                resDirs.add(resOut);
        }

        // The app package is left out of the extra packages because aapt already writes its R from
        // the -M manifest.
        packages.remove(APP_PACKAGE);
        // Packages named in extraPackages come first, then the library packages; the LinkedHashSet
        // keeps that order and drops repeats.
        Set<String> extras = new LinkedHashSet<>(List.of(o.get("extraPackages").split(":")));
        extras.addAll(packages);
        // Cleared so that R files of packages no longer in the set do not linger and get compiled.
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // The app's res folder is the first -S, followed by each AAR folder in sorted order;
        // --auto-add-overlay lets resources found only in a later folder be added rather than
        // rejected.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", framework.toString(),
                "-J", gen.toString(), "-F", apk.toString(), "-S", appRes.toString()));
        for (Path d : resDirs) {
            cmd.add("-S");
            cmd.add(d.toString());
        }
        cmd.add("--extra-packages");
        cmd.add(String.join(":", extras));
        // The full command is saved before running, so a failing aapt call can be rerun by hand
        // from that file.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // inheritIO sends aapt's output and errors straight to the build log; a non-zero exit
        // stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0)
            throw new IllegalStateException("aapt failed; command in " + work.resolve("aapt-command.txt"));

        // Runs only after aapt, because it edits the R.java aapt just wrote, and only on the app's
        // R; the thinned extra R classes get the change by inheriting from it.
        addNewerAttrs(gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"));
        // thinR runs unless the argument is exactly false, so a missing thinR argument also means
        // thin.
        if (!"false".equals(o.get("thinR")))
            thinR(gen, extras);

        Path props = testConfig.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        Files.writeString(stampFile, stamp);
    }

    /** Resource folders whose API qualifier is past the framework aapt links against are left out. */
    private static boolean keepDir(String dir, int maxSdk) {
        // Looks for the first -v<digits> qualifier followed by '-' or the end of the name. With
        // maxSdk 30, values-v31 is dropped, while drawable-v21 and plain values (no match) are
        // kept.
        Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(dir);
        return !m.find() || Integer.parseInt(m.group(1)) <= maxSdk;
    }

    /**
     * Reads aapt's text dump of the framework in full before waiting, so a large dump cannot fill
     * the pipe and stall aapt. It then collects every name after android:<type>/ up to the next
     * ':'.
     */
    private static Set<String> frameworkNames(Path framework, String type) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString()).start();
        String dump = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        Set<String> names = new TreeSet<>();
        Matcher m = Pattern.compile("android:" + type + "/(\\w+):").matcher(dump);
        while (m.find())
            names.add(m.group(1));
        return names;
    }

    /**
     * Only macros whose body holds no '<' are recorded, trimmed; a later definition of the same
     * name replaces the earlier one.
     */
    private static void collectMacros(String xml, Map<String, String> macros) {
        Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(xml);
        while (m.find())
            macros.put(m.group(1), m.group(2).trim());
    }

    /**
     * The rewrites aapt1 needs: macros inlined; in layouts "@id/" as "@+id/" and unknown framework
     * attributes dropped; in values <id> as <item type="id">, no format on android: attrs, percent
     * dimens as fractions, and framework attributes newer than the linked framework dropped.
     */
    private static String rewrite(String xml, boolean values, Map<String, String> macros, Set<String> fwAttrs) {
        // Macro definitions are removed first. Then @macro/ references are replaced for up to five
        // passes, so a macro whose value is another macro resolves: with a = @macro/b and b =
        // 12dp, @macro/a becomes @macro/b after one pass and 12dp after two. An unknown name is
        // put back unchanged, which is why the pass limit is needed to end the loop.
        xml = xml.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        for (int pass = 0; pass < 5 && xml.contains("@macro/"); pass++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find())
                m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            xml = sb.toString();
        }
        // Non-values XML (layouts, drawables and the rest) gets only the id and attribute fixes,
        // and only "@id/ at the start of an attribute value becomes "@+id/".
        if (!values)
            return dropUnknownAttrs(xml.replace("\"@id/", "\"@+id/"), fwAttrs);
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Formats are stripped in both attribute orders before the scan below, so <attr
        // name="android:x" format="color"/> is reduced to <attr name="android:x"/> and is then
        // matched by the scan's second alternative.
        xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        xml = xml.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
        // A percent value such as 50% becomes a fraction item of type dimen.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // Framework attributes newer than the framework aapt links against. Those in a styleable
        // are put back into R by addNewerAttrs, since library code reads their indexes.
        Matcher m = Pattern.compile("<declare-styleable name=\"(\\w+)\"|<attr name=\"android:(\\w+)\"\\s*/>"
                + "|<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>").matcher(xml);
        // One scan handles all three cases. A declare-styleable match only records the current
        // styleable and is skipped. Because appendReplacement copies everything since the last
        // replacement, the skipped tag still stays in the output.
        StringBuilder sb = new StringBuilder();
        String styleable = null;
        while (m.find()) {
            if (m.group(1) != null) {
                styleable = m.group(1);
                continue;
            }
            // Group 2 is an attr reference in a styleable and group 3 a style item; either is kept
            // only if the linked framework defines it. Only removed references named in
            // NEWER_ATTRS are recorded in droppedAttrs, under the styleable most recently opened
            // earlier in this file, or under null if none was.
            String attr = m.group(2) != null ? m.group(2) : m.group(3);
            boolean keep = fwAttrs.contains(attr);
            if (!keep && m.group(2) != null && NEWER_ATTRS.containsKey(attr))
                droppedAttrs.computeIfAbsent(styleable, k -> new ArrayList<>()).add(attr);
            m.appendReplacement(sb, Matcher.quoteReplacement(keep ? m.group() : ""));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Removes each android: attribute whose name the framework lacks, together with the whitespace
     * before it, so no gap is left. xmlns:android is not matched, because the regex needs android:
     * right after whitespace.
     */
    private static String dropUnknownAttrs(String xml, Set<String> fwAttrs) {
        Matcher m = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find())
            m.appendReplacement(sb, Matcher.quoteReplacement(fwAttrs.contains(m.group(1)) ? m.group() : ""));
        m.appendTail(sb);
        return sb.toString();
    }

    /** Inserts each dropped framework attribute's public id into its styleable, renumbering the indexes. */
    private static void addNewerAttrs(Path rJava) throws IOException {
        // For each styleable that lost newer attributes, the array in the app's R is rebuilt with
        // their public ids added and sorted as unsigned ints, and every index constant is moved.
        // Example: {0x0101013f, 0x7f040123} plus 0x01010647 becomes {0x0101013f, 0x01010647,
        // 0x7f040123}, so Name_foo = 1 becomes 2 and Name_android_lStar = 1 is added after the
        // array.
        String r = Files.readString(rJava);
        for (Map.Entry<String, List<String>> e : droppedAttrs.entrySet()) {
            String name = e.getKey();
            Matcher a = Pattern.compile("(public static final int\\[] " + name + " = \\{)([^}]*)(};)").matcher(r);
            // A styleable with no array in the app's R, the null key included, is passed over.
            if (!a.find())
                continue;
            // ids keeps aapt's original order, so an old index n still finds its id as ids.get(n).
            List<Integer> ids = new ArrayList<>();
            for (String id : a.group(2).split(","))
                if (!id.isBlank())
                    ids.add(Integer.decode(id.trim()));
            List<Integer> sorted = new ArrayList<>(ids);
            // The LinkedHashSet removes repeats, since the same attribute can be recorded for one
            // styleable more than once.
            for (String attr : new LinkedHashSet<>(e.getValue()))
                sorted.add(NEWER_ATTRS.get(attr));
            sorted.sort(Integer::compareUnsigned);
            r = r.substring(0, a.start()) + a.group(1) + sorted.stream().map(i -> String.format("0x%08x", i))
                    .collect(Collectors.joining(", ")) + a.group(3) + r.substring(a.end());
            // Each Name_xxx = n constant is renumbered to the new position of the id it used to
            // point at.
            Matcher idx = Pattern.compile("(public static final int " + name + "_\\w+ = )(\\d+);").matcher(r);
            StringBuilder sb = new StringBuilder();
            while (idx.find())
                idx.appendReplacement(sb, idx.group(1) + sorted.indexOf(ids.get(Integer.parseInt(idx.group(2)))) + ";");
            idx.appendTail(sb);
            r = sb.toString();
            // The first ';' after the array declaration ends the array, so the new index constants
            // are inserted just after it.
            int at = r.indexOf(";", r.indexOf("public static final int[] " + name + " = {")) + 1;
            StringBuilder extra = new StringBuilder();
            for (String attr : new LinkedHashSet<>(e.getValue()))
                extra.append("\n        public static final int ").append(name).append("_android_").append(attr)
                        .append(" = ").append(sorted.indexOf(NEWER_ATTRS.get(attr))).append(";");
            r = r.substring(0, at) + extra + r.substring(at);
        }
        Files.writeString(rJava, r);
    }

    /**
     * aapt writes a full R for every extra package. Only the app's is kept; the others extend its
     * inner classes, so their fields stay the same constants.
     */
    private static void thinR(Path gen, Set<String> extras) throws IOException {
        // Makes the app R's inner classes non-final, then overwrites the full R that aapt wrote
        // for each extra package with one whose inner classes extend them. Static fields are
        // inherited, so lib.R.id.x reaches the app's constant.
        Path appR = gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        String full = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, full);
        List<String> inner = new ArrayList<>();
        // Inner class names are read after the replace, so every inner class of the app R gets a
        // matching subclass.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(full);
        while (m.find())
            inner.add(m.group(1));
        for (String pkg : extras) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String c : inner)
                sb.append("    public static final class ").append(c).append(" extends ")
                        .append(APP_PACKAGE).append(".R.").append(c).append(" {}\n");
            sb.append("}\n");
            Path r = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(r.getParent());
            Files.writeString(r, sb.toString());
        }
    }

    /**
     * Copies each file entry of a nested jar into the classes tree, skipping directories, META-INF
     * entries and any name containing '..'; an existing file with the same path is overwritten.
     */
    private static void extractClasses(InputStream jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(jar)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/") || e.getName().contains(".."))
                    continue;
                Path out = classes.resolve(e.getName());
                Files.createDirectories(out.getParent());
                // Files.copy reads the ZipInputStream only up to the end of the current entry, so
                // the loop can go on to the next one.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static String read(ZipFile zip, ZipEntry e) throws IOException {
        return new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Hashes the joined arguments, then the path and bytes of each input: the sorted AARs, the
     * manifest, this tool's source and every file under the app res folder in sorted order. The
     * tool is found three levels above res, so res at <root>/src/main/res gives
     * <root>/build-tools/AarTool.java. Changing any argument, such as maxSdk, changes the stamp.
     */
    private static String stamp(String[] args, List<Path> aars, Path res, Path manifest) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(String.join(" ", args).getBytes(StandardCharsets.UTF_8));
        List<Path> files = new ArrayList<>(aars);
        files.add(manifest);
        // This tool itself, at build-tools/ beside src/.
        files.add(res.toAbsolutePath().getParent().getParent().getParent().resolve("build-tools/AarTool.java"));
        if (Files.isDirectory(res)) {
            try (Stream<Path> s = Files.walk(res)) {
                s.filter(Files::isRegularFile).sorted().forEach(files::add);
            }
        }
        for (Path f : files) {
            // The path is hashed too, so renaming a file changes the stamp even when its bytes
            // stay the same.
            md.update(f.toString().getBytes(StandardCharsets.UTF_8));
            md.update(Files.readAllBytes(f));
        }
        return HexFormat.of().formatHex(md.digest());
    }

    /**
     * Deletes in reverse path order, so every child, which sorts after its parent, goes before
     * that parent; a missing folder is left alone.
     */
    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir))
            return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList()))
                Files.delete(p);
        }
    }
}
