/*
 * Prepares an Android app build for plain-JVM tests from AARs that Maven copied. main unpacks each
 * AAR and extracts its jar classes into the class output, rewriting support-library names in each
 * class's constant pool as it goes. It then patches the unpacked resource XML, links app and
 * library resources with aapt, writes extra R sources built from the app's R.java and R.txt,
 * compiles them and writes the test config. The steps depend on their order: XML is patched before
 * aapt reads it, and aapt's R.txt must exist before library R classes can borrow its ids.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * The project's own Android build step (run by Maven in generate-sources; see README "Build").
 * Unpacks the AARs that Maven copied, links the app's and the AARs' resources with Debian's aapt, writes one R class
 * per package that the code imports an R from (all with the app's ids), compiles those R classes and writes
 * Robolectric's test_config.properties.
 * Args: basedir aarDir testAarDir rPackages(comma separated)
 */
public class AndroidBuild {
    /**
     * Set at the start of main and read only there; the helpers take their paths as arguments.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path aarDir = Paths.get(args[1]), testAarDir = Paths.get(args[2]);
        // split drops trailing empty entries, and blank ones are skipped when the R sources are
        // written.
        List<String> rPackages = Arrays.asList(args[3].split(","));
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        Path unpacked = target.resolve("aar");
        List<Path> libs = new ArrayList<>();
        // Main AARs put their classes in classes and keep their unpacked directory, which is later
        // linked for resources and R classes.
        for (Path aar : list(aarDir)) libs.add(unpack(aar, unpacked, classes));
        for (Path aar : list(testAarDir)) {
            // Test-only AARs (no file of the same name in aarDir) add classes to test-classes
            // only; their resources are never linked.
            if (!Files.exists(aarDir.resolve(aar.getFileName()))) unpack(aar, unpacked, testClasses);
        }

        // aapt v1 can't read a few things that newer AARs hold: rewrite them in the unpacked copies
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) {
                // Edits the unpacked copies in place; the AAR files themselves are untouched.
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) fixXml(f);
            }
        }

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path gen = target.resolve("generated-r");
        // Cleared because compile builds every .java under gen, so R sources left from an earlier
        // run would be compiled again.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("r-symbols");
        Files.createDirectories(symbols);
        // With several -S directories aapt lets the leftmost match win, so app resources listed
        // first override library ones; --auto-add-overlay lets later directories add new names.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk"));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path lib : libs) {
            // Empty res directories are not passed to aapt.
            if (Files.isDirectory(lib.resolve("res")) && list(lib.resolve("res")).size() > 0) {
                cmd.add("-S"); cmd.add(lib.resolve("res").toString());
            }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Path apk = target.resolve("resources.ap_");
        cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", symbols.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // one R for the app (aapt wrote it), then one per code package and per library package, same ids
        Path appR;
        try (Stream<Path> s = Files.walk(gen)) {
            // gen was just emptied, so the only R.java is the one aapt wrote under the manifest's
            // package.
            appR = s.filter(f -> f.getFileName().toString().equals("R.java")).findFirst().orElseThrow();
        }
        String appPkg = readPackage(manifest);
        // An R.txt line such as "int string app_name 0x7f0c0001" is keyed "string app_name"; the
        // limit of 4 keeps a styleable's "{ 0x.., 0x.. }" list whole in the last field.
        Map<String, String> ids = new LinkedHashMap<>(); // "type name" -> line of R.txt
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], line);
        }
        String appSource = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8);
        // Seeded with the app package so aapt's own R is never rewritten; add returning false
        // skips any repeated package.
        Set<String> done = new HashSet<>(Collections.singleton(appPkg));
        for (String pkg : rPackages) {
            if (pkg.isBlank() || !done.add(pkg.trim())) continue;
            // replaceFirst changes only the package statement, so each listed package gets a copy
            // of the app R with identical ids.
            write(gen, pkg.trim(), appSource.replaceFirst("package [\\w.]+;", "package " + pkg.trim() + ";"));
        }
        for (Path lib : libs) {
            Path txt = lib.resolve("R.txt");
            if (!Files.exists(txt)) continue;
            String pkg = readPackage(lib.resolve("AndroidManifest.xml"));
            // When two libraries declare the same package, the first in sorted order produces the
            // R.
            if (!done.add(pkg)) continue;
            Map<String, List<String>> byType = new TreeMap<>();
            for (String line : Files.readAllLines(txt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                String own = ids.get(f[1] + " " + f[2]);
                // Takes the app's line, not the library's, so ids match the linked APK; names
                // missing from the app R.txt are dropped.
                if (own != null) byType.computeIfAbsent(f[1], k -> new ArrayList<>()).add(own);
            }
            write(gen, pkg, rClass(pkg, byType));
        }
        compile(gen, classes);

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + manifest,
                "android_resource_apk=" + apk,
                "android_custom_package=" + appPkg));
    }

    /**
     * TreeMap emits nested classes in alphabetical type order, while lines keep the library R.txt
     * order. Example: "int id title 0x7f080005" becomes "public static final int title =
     * 0x7f080005;", and "int[] styleable Foo { 0x7f010001 }" becomes a non-final "public static
     * int[] Foo = new int[] { 0x7f010001 };".
     */
    static String rClass(String pkg, Map<String, List<String>> byType) {
        StringBuilder sb = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
        byType.forEach((type, lines) -> {
            sb.append("  public static final class ").append(type).append(" {\n");
            for (String line : lines) {
                String[] f = line.split(" ", 4);
                String value = f[0].equals("int[]") ? "new int[] " + f[3] : f[3];
                sb.append("    public static ").append(f[0].equals("int[]") ? "" : "final ").append(f[0]).append(' ')
                        .append(f[2]).append(" = ").append(value).append(";\n");
            }
            sb.append("  }\n");
        });
        return sb.append("}\n").toString();
    }

    static void write(Path gen, String pkg, String source) throws IOException {
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.write(f, source.getBytes(StandardCharsets.UTF_8));
    }

    static void compile(Path gen, Path out) throws IOException {
        List<File> files;
        try (Stream<Path> s = Files.walk(gen)) {
            files = s.filter(f -> f.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        // getSystemJavaCompiler returns null on a runtime without javac, so this step needs a JDK.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            boolean ok = javac.getTask(null, fm, null, Arrays.asList("-d", out.toString(), "-nowarn", "-encoding", "UTF-8"),
                    null, fm.getJavaFileObjectsFromFiles(files)).call();
            if (!ok) throw new IllegalStateException("R classes did not compile");
        }
    }

    static Path unpack(Path aar, Path unpacked, Path classes) throws IOException {
        // The directory name is the file name minus ".aar"; it is deleted first so a rerun doesn't
        // mix in old files.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = unpacked.resolve(name);
        deleteTree(dir);
        unzip(Files.newInputStream(aar), dir, null);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        jars.addAll(list(dir.resolve("libs")).stream().filter(j -> j.toString().endsWith(".jar")).collect(Collectors.toList()));
        // && binds tighter than ||: .class entries outside META-INF are kept, and every
        // .kotlin_module is kept, including ones under META-INF.
        for (Path jar : jars) unzip(Files.newInputStream(jar), classes, n -> n.endsWith(".class") && !n.startsWith("META-INF/") || n.endsWith(".kotlin_module"));
        return dir;
    }

    static void unzip(InputStream in, Path dir, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // A null keep accepts every file entry.
                if (e.isDirectory() || (keep != null && !keep.test(e.getName()))) continue;
                Path f = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves dir are skipped.
                if (!f.startsWith(dir)) continue;
                Files.createDirectories(f.getParent());
                // REPLACE_EXISTING means a later jar overwrites a class of the same name from an
                // earlier one.
                Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
                if (f.toString().endsWith(".class")) jetify(f);
            }
        }
    }

    // Support-library names in AAR classes built for jetifier (SmartRefreshLayout, ARouter) -> their AndroidX classes.
    static final Map<String, String> JETIFY = new HashMap<>();
    static {
        // Keys are given without the "android/support/" prefix, which the loop below adds.
        String[][] m = {{"v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"}, {"v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
            {"v4/app/Fragment", "androidx/fragment/app/Fragment"}, {"v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
            {"v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"}, {"v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"}, {"v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"},
            {"v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"}, {"v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"},
            {"v4/view/ScrollingView", "androidx/core/view/ScrollingView"}, {"v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
            {"v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"}, {"v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"}, {"design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"}};
        for (String[] e : m) JETIFY.put("android/support/" + e[0], e[1]);
    }

    /**
     * Rewrites only CONSTANT_Utf8 entries of the class file's constant pool; entries are neither
     * added nor removed, so every pool index stays valid.
     */
    static void jetify(Path f) throws IOException {
        byte[] b = Files.readAllBytes(f);
        // ISO-8859-1 maps each byte to one char, so this is a byte-level search; classes without
        // the prefix are left as they are.
        if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) return;
        Pattern name = Pattern.compile("android/support/[A-Za-z0-9_/]+");
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        // Copies the magic number, then the minor and major version.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool indices run from 1 to count - 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            if (tag == 1) {
                // readUTF and writeUTF use the same two-byte length and modified UTF-8 as
                // class-file Utf8 entries.
                Matcher m = name.matcher(in.readUTF());
                StringBuffer sb = new StringBuffer();
                while (m.find()) {
                    // The match ends at ';' or '$', so "Landroid/support/v4/view/ViewCompat;"
                    // becomes "Landroidx/core/view/ViewCompat;". The annotation package is mapped
                    // by prefix (27 is the length of "android/support/annotation/"), and unlisted
                    // names are kept.
                    String n = m.group(), to = n.startsWith("android/support/annotation/") ? "androidx/annotation/" + n.substring(27) : JETIFY.getOrDefault(n, n);
                    m.appendReplacement(sb, Matcher.quoteReplacement(to));
                }
                m.appendTail(sb);
                out.writeUTF(sb.toString());
                continue;
            }
            // Body sizes by tag: Long and Double take 8, MethodHandle 3, Class, String,
            // MethodType, Module and Package 2, all others 4.
            int len = tag == 5 || tag == 6 ? 8 : tag == 15 ? 3 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : 4;
            byte[] d = new byte[len];
            in.readFully(d);
            out.write(d);
            // Long and Double entries use two pool slots.
            if (len == 8) i++;
        }
        // Everything after the pool is copied byte for byte.
        in.transferTo(out);
        out.flush();
        Files.write(f, buf.toByteArray());
    }

    static void fixXml(Path f) throws IOException {
        String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
        String dir = f.getParent().getFileName().toString(), t = s;
        // Matches values-* directories as well as values; for example, <id name="x"/> becomes
        // <item type="id" name="x"/>.
        if (dir.startsWith("values")) {
            t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]+\"", "$1")
                    .replaceAll("<attr\\s+format=\"[^\"]+\"\\s+(name=\"android:[^\"]+\")", "<attr $1")
                    .replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "")
                    .replaceAll("\\s*<item name=\"android:lStar\">[^<]*</item>", "");
        } else if (dir.startsWith("layout")) {
            // A layout reference to an id it doesn't define now declares that id.
            t = t.replace("\"@id/", "\"@+id/");
        }
        // Strips android:lStar attributes in every directory.
        t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        // Writes only when something changed.
        if (!t.equals(s)) Files.write(f, t.getBytes(StandardCharsets.UTF_8));
    }

    static String readPackage(Path manifest) throws IOException {
        // Uses the first package attribute in the file; a manifest without one stops the build.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return Collections.emptyList();
        // Sorted so unpacking and linking run in a stable order; a missing directory yields an
        // empty list.
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their parent directories.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
