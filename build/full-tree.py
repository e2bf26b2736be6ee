#!/usr/bin/env python3
"""Compiles the whole tree (src/main/java and stubs/), ignoring build/not-joined.txt, and prints
the errors per file and in total: the measure of progress of the staged build.

    python3 build/full-tree.py            errors per file, then the total
    python3 build/full-tree.py -v         also each error
    python3 build/full-tree.py --kotlin   the Kotlin compile alone
    python3 build/full-tree.py --update   rewrites build/not-joined.txt: the files left out are those
                                          that don't compile, or use one that doesn't, found by compiling
                                          and leaving out again until what stays compiles

Kotlin (K2JVMCompiler, the compiler the Maven build uses) reads all Kotlin files and the Java
sources; javac then compiles the Java files against the Kotlin classes that compiled. Run
`mvn -q compile` once first (it resolves the libraries, unpacks the AARs and generates R).
"""
import argparse, collections, glob, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
STUBS = os.path.join(ROOT, "stubs")
R_DIR = os.path.join(TARGET, "generated-sources", "r")
NOT_JOINED = os.path.join(ROOT, "build", "not-joined.txt")
M2 = os.path.expanduser("~/.m2/repository")
KOTLIN = re.search(r"<kotlin.version>([^<]+)<", open(os.path.join(ROOT, "pom.xml")).read()).group(1)


def m2(path_glob):
    found = sorted(glob.glob(os.path.join(M2, path_glob)))
    if not found:
        sys.exit(f"not in ~/.m2: {path_glob} (run `mvn -q compile` first)")
    return found[-1]


def kotlinc_classpath():
    k = "org/jetbrains/kotlin"
    return ":".join([
        m2(f"{k}/kotlin-compiler/{KOTLIN}/kotlin-compiler-{KOTLIN}.jar"),
        m2(f"{k}/kotlin-stdlib/{KOTLIN}/kotlin-stdlib-{KOTLIN}.jar"),
        m2(f"{k}/kotlin-script-runtime/{KOTLIN}/kotlin-script-runtime-{KOTLIN}.jar"),
        m2(f"{k}/kotlin-reflect/*/kotlin-reflect-*.jar"),
        m2("org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar"),
        m2("org/jetbrains/annotations/13.0/annotations-13.0.jar"),
        m2("org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar"),
    ])


def library_classpath():
    """The Maven class path (provided and test scopes too) and the AARs' classes, without the app's own."""
    libs = open(os.path.join(TARGET, "classpath.txt")).read().strip()
    aar_classes = os.path.join(TARGET, "ft", "aar-classes")
    if not os.path.exists(os.path.join(aar_classes, ".done")):
        import zipfile
        for jar in glob.glob(os.path.join(TARGET, "aar", "*", "classes.jar")) + \
                glob.glob(os.path.join(TARGET, "aar", "*", "libs", "*.jar")):
            with zipfile.ZipFile(jar) as z:
                for e in z.namelist():
                    if e.endswith(".class") and not e.startswith("META-INF/"):
                        z.extract(e, aar_classes)
        open(os.path.join(aar_classes, ".done"), "w").close()
    return libs + ":" + aar_classes


def sources(files_root, ext):
    out = []
    for base in files_root:
        for dirpath, _, files in os.walk(base):
            out += [os.path.join(dirpath, f) for f in files if f.endswith(ext)]
    return sorted(out)


ERROR = re.compile(r"^(?:e: )?(?:file://)?(\S+?\.(?:kt|java)):(\d+):(?:\d+:)?\s*error:\s*(.*)$")


def parse(output, kind):
    errors = []
    for line in output.splitlines():
        m = ERROR.match(line.strip())
        if m:
            errors.append((os.path.join(ROOT, m.group(1)), int(m.group(2)), m.group(3)))
        elif errors and line.strip().startswith(("symbol:", "location:")):
            errors[-1] = errors[-1][:2] + (errors[-1][2] + " " + " ".join(line.split()),)
    return errors


KOTLIN_ONLY = False  # --kotlin: the Kotlin compile alone (quicker; Java files are still read by it)
STOP_AT_KOTLIN_ERRORS = False  # --update: while Kotlin fails javac would see no Kotlin class, so it waits
SLOTS = 3  # compiles at once on this machine (each takes a few GB); the others wait for a slot


def compile_slot():
    import fcntl, time
    os.makedirs(os.path.join(TARGET, "ft"), exist_ok=True)
    while True:
        for i in range(SLOTS):
            f = open(os.path.join(TARGET, "ft", f"slot-{i}.lock"), "w")
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(2)


def compile_tree(src_files, out):
    """Kotlin then javac over the given app files plus stubs/ and R; returns [(path, line, message)]."""
    slot = compile_slot()
    try:
        return compile_in(src_files, out)
    finally:
        slot.close()
        shutil.rmtree(out, ignore_errors=True)


def compile_in(src_files, out):
    shutil.rmtree(out, ignore_errors=True)
    kt_out, java_out = os.path.join(out, "kotlin"), os.path.join(out, "java")
    os.makedirs(kt_out)
    os.makedirs(java_out)
    libs = library_classpath()
    stubs = [STUBS] if os.path.isdir(STUBS) else []
    all_src = src_files + sources(stubs + [R_DIR], ".java") + sources(stubs, ".kt")
    kt = [f for f in all_src if f.endswith(".kt")]
    java = [f for f in all_src if f.endswith(".java")]
    errors = []
    if kt:
        args_file = os.path.join(out, "kotlinc.args")
        with open(args_file, "w") as f:
            f.write("\n".join(["-no-stdlib", "-no-reflect", "-nowarn", "-jvm-target", "17",
                               "-Xnullability-annotations=@android.annotation:warn", "-api-version", "2.0",
                               "-classpath", libs + ":" + m2(f"org/jetbrains/kotlin/kotlin-stdlib/{KOTLIN}/kotlin-stdlib-{KOTLIN}.jar"),
                               "-d", kt_out] + kt + java))
        r = subprocess.run(["java", "-Xmx6g", "-cp", kotlinc_classpath(), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                            "@" + args_file], capture_output=True, text=True, cwd=ROOT)
        errors += parse(r.stdout + r.stderr, "kotlin")
        if r.returncode != 0 and not errors:
            sys.exit("kotlinc failed:\n" + (r.stdout + r.stderr)[-3000:])
    if java and not KOTLIN_ONLY and not (STOP_AT_KOTLIN_ERRORS and errors):
        args_file = os.path.join(out, "javac.args")
        with open(args_file, "w") as f:
            f.write("\n".join(["-nowarn", "-Xmaxerrs", "100000", "-encoding", "UTF-8", "--release", "17",
                               "-proc:none", "-implicit:none", "-classpath", libs + ":" + kt_out, "-d", java_out] + java))
        r = subprocess.run(["javac", "-J-Xmx6g", "@" + args_file], capture_output=True, text=True, cwd=ROOT)
        errors += parse(r.stdout + r.stderr, "java")
        if r.returncode != 0 and not any(e[0].endswith(".java") for e in errors):
            sys.exit("javac failed:\n" + (r.stdout + r.stderr)[-3000:])
    return errors


def rel(path):
    return os.path.relpath(os.path.realpath(path), ROOT)


def report(errors, verbose):
    by_file = collections.defaultdict(list)
    for e in errors:
        by_file[rel(e[0])].append(e)
    for path, errs in sorted(by_file.items()):
        print(f"{len(errs):6d}  {path}")
        if verbose:
            for e in errs:
                print(f"          {e[1]}: {e[2]}")
    print(f"{len(errors):6d}  errors in {len(by_file)} files (total)")


def update():
    """Leave out what doesn't compile, again and again, until the rest compiles."""
    app = sources([SRC], ".kt") + sources([SRC], ".java")
    out = set()
    for round_no in range(1, 60):
        errors = compile_tree([f for f in app if f not in out], os.path.join(TARGET, "ft", f"update-{os.getpid()}"))
        bad = {os.path.realpath(e[0]) for e in errors}
        app_bad = {f for f in app if os.path.realpath(f) in bad}
        other = bad - {os.path.realpath(f) for f in app}
        if other:
            print("errors outside src/main/java (stubs/ or R) stop the update:", *sorted(rel(o) for o in other), sep="\n  ")
            report([e for e in errors if os.path.realpath(e[0]) in other], True)
            sys.exit(1)
        print(f"round {round_no}: {len(app_bad)} more files left out")
        if not app_bad:
            break
        out |= app_bad
    with open(NOT_JOINED, "w") as f:
        f.write("# Files of src/main/java not yet joined to the build (paths relative to src/main/java).\n"
                "# The Maven build compiles every other file; `python3 build/full-tree.py --update` rewrites this list.\n")
        for path in sorted(os.path.relpath(p, SRC) for p in out):
            f.write(path + "\n")
    print(f"{len(app) - len(out)} files joined, {len(out)} not yet joined (build/not-joined.txt)")


def main():
    ap = argparse.ArgumentParser(description=__doc__, formatter_class=argparse.RawDescriptionHelpFormatter)
    ap.add_argument("-v", "--verbose", action="store_true")
    ap.add_argument("--update", action="store_true")
    ap.add_argument("--kotlin", action="store_true", help="compile the Kotlin files only (javac skipped)")
    a = ap.parse_args()
    global KOTLIN_ONLY
    KOTLIN_ONLY = a.kotlin
    if not os.path.exists(os.path.join(TARGET, "classpath.txt")) or not os.path.isdir(R_DIR):
        sys.exit("run `mvn -q compile` first: it resolves the libraries and generates R")
    if a.update:
        global STOP_AT_KOTLIN_ERRORS
        STOP_AT_KOTLIN_ERRORS = True
        update()
        return
    report(compile_tree(sources([SRC], ".kt") + sources([SRC], ".java"), os.path.join(TARGET, "ft", f"all-{os.getpid()}")), a.verbose)


if __name__ == "__main__":
    main()
