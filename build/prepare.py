#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks each AAR once into <build>/aars/NAME and its jars into <build>/classes (test-only AARs into test-classes).
2. Rewrites the unpacked AAR res so that Debian's aapt (v1, API 29 framework) accepts it.
3. Merges the AARs' manifest components and permissions into the app's manifest.
4. Runs aapt: the app's R, the resource APK Robolectric loads, and one R per library package.
5. Copies the source files that sources.list names into <build>/staged-src.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.galbetia.viessmanndemo'
# Library packages whose R already stands in src/main/java.
R_IN_SOURCE = {'butterknife.runtime', 'com.jd.smartcloudmobilesdk', 'com.zenbetor.vicommunication'}
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def read_list(path):
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in re.split(r'[:\n]', text) if p.endswith('.aar')]


def unpack_aars():
    main = read_list(os.path.join(BUILD, 'aars-main.txt'))
    test = [a for a in read_list(os.path.join(BUILD, 'aars-test.txt')) if a not in main]
    dirs = []
    for aar, classes in [(a, 'classes') for a in main] + [(a, 'test-classes') for a in test]:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(BUILD, 'aars', name)
        if not os.path.exists(os.path.join(out, '.done')):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            target = os.path.join(BUILD, classes)
            os.makedirs(target, exist_ok=True)
            for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for info in z.infolist():
                            if not info.is_dir() and not info.filename.endswith('module-info.class'):
                                z.extract(info, target)
            if os.path.isdir(os.path.join(out, 'res')):
                fix_res(os.path.join(out, 'res'))
            open(os.path.join(out, '.done'), 'w').close()
        if classes == 'classes':
            dirs.append(out)
    return dirs


_public_attrs = None


def public_attrs():
    global _public_attrs
    if _public_attrs is None:
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        _public_attrs = set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+): flags=0x40000000', dump))
    return _public_attrs


def fix_res(res):
    """Rewrites one AAR's res in place into what aapt v1 accepts."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    known = public_attrs()
    macros = {}
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    for f in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value.strip()

    def unknown(name):
        return name not in known

    for f in files:
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        new = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r'<attr \1', new)
        if os.path.basename(os.path.dirname(res)).startswith('views-'):  # vico: title/showTitle are appcompat's
            new = re.sub(r'<attr format="[^"]*" name="(title|showTitle)"/>', r'<attr name="\1"/>', new)
        new = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', new)
        new = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                     lambda m: '' if unknown(m.group(1)) else m.group(0), new)
        new = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                     lambda m: '' if unknown(m.group(1)) else m.group(0), new)
        new = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>',
                     lambda m: '' if unknown(m.group(1)) else m.group(0), new)
        new = re.sub(r'\s+android:(\w+)="[^"]*"',
                     lambda m: '' if unknown(m.group(1)) and m.group(1) != 'name' else m.group(0), new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def merge_manifest(aar_dirs):
    app = open(os.path.join(ROOT, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()
    removed = set(re.findall(r'android:name="([^"]+)"[^>]*tools:node="remove"', app))
    perms, comps = [], {}
    for d in aar_dirs:
        path = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(path):
            continue
        text = open(path, encoding='utf-8').read().replace('${applicationId}', APP_PACKAGE)
        for p in re.findall(r'<uses-permission[^>]*?/>', text, re.S):
            name = re.search(r'android:name="([^"]+)"', p).group(1)
            if name not in removed and name not in app and p not in perms:
                perms.append(p)
        m = re.search(r'<application[^>]*?>(.*)</application>', text, re.S)
        if m:
            for c in re.finditer(r'<(activity|service|receiver|provider)\b(?:[^>]*?/>|.*?</\1>)', m.group(1), re.S):
                block = re.sub(r'\s+tools:\w+="[^"]*"', '', c.group(0))
                name = re.search(r'android:name="([^"]+)"', block).group(1)
                if name in removed or ('"%s"' % name) in app:
                    continue
                if name in comps:  # one component declared by several libraries: join their meta-data
                    tag = c.group(1)
                    first = comps[name] if comps[name].endswith('</%s>' % tag) else \
                        comps[name][:-2].rstrip() + '>\n</%s>' % tag
                    extra = ''.join(re.findall(r'<meta-data[^>]*/>', block))
                    comps[name] = first.replace('</%s>' % tag, extra + '\n</%s>' % tag)
                else:
                    comps[name] = block
    merged = app.replace('</application>', '\n'.join(comps.values()) + '\n</application>')
    merged = re.sub(r'(<application)', '\n'.join(perms) + r'\n\1', merged, count=1)
    merged = re.sub(r'\s*<[^>]*tools:node="remove"[^>]*/>', '', merged)
    out = os.path.join(BUILD, 'merged', 'AndroidManifest.xml')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w', encoding='utf-8').write(merged)
    return out


def run_aapt(aar_dirs, manifest):
    res_dirs = [os.path.join(ROOT, 'src/main/res')] + [os.path.join(d, 'res') for d in aar_dirs
                                                        if os.path.isdir(os.path.join(d, 'res'))]
    ids = set()
    for r in res_dirs:
        for f in glob.glob(os.path.join(r, '*', '*.xml')):
            ids.update(re.findall(r'@\+?id/([\w.]+)', open(f, encoding='utf-8').read()))
    id_dir = os.path.join(BUILD, 'ids-res', 'values')
    os.makedirs(id_dir, exist_ok=True)
    open(os.path.join(id_dir, 'ids.xml'), 'w').write(
        '<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')
    gen = os.path.join(BUILD, 'generated-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(BUILD, 'symbols')
    os.makedirs(symbols, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK]
    for r in res_dirs + [os.path.dirname(id_dir)]:
        if os.path.isdir(r):
            cmd += ['-S', r]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--min-sdk-version', '24', '--target-sdk-version', '34', '-J', gen,
            '--output-text-symbols', symbols, '-F', os.path.join(BUILD, 'resources.ap_')]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit('aapt failed:\n' + result.stderr[-6000:])
    library_r(aar_dirs, gen, os.path.join(symbols, 'R.txt'))


def library_r(aar_dirs, gen, merged_txt):
    merged = {}
    for line in open(merged_txt):
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        merged[(typ, name)] = (kind, value)
    done = {APP_PACKAGE} | R_IN_SOURCE
    for d in aar_dirs:
        rtxt = os.path.join(d, 'R.txt')
        man = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(man):
            continue
        package = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
        if package in done or os.path.getsize(rtxt) == 0:
            continue
        done.add(package)
        types = {}
        for line in open(rtxt):
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) < 4:
                continue
            kind, typ, name, _ = parts
            entry = merged.get((typ, name))
            if entry is None and typ == 'styleable' and '_android_' in name:
                entry = merged.get((typ, name.replace('_android_', '_')))
            if entry is None:
                entry = ('int[]', '{ }') if kind == 'int[]' else ('int', '0')
            value = entry[1] if entry[0] == kind else ('{ }' if kind == 'int[]' else '0')
            types.setdefault(typ, []).append('    public static %s %s = %s;' % (kind, name, value))
        body = ''.join('  public static final class %s {\n%s\n  }\n' % (t, '\n'.join(v)) for t, v in types.items())
        path = os.path.join(gen, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (package, body))


def stage_sources():
    """Copies the files that build/sources.list names (globs under src/main/java; '!' excludes) into staged-src."""
    patterns = [l.strip() for l in open(os.path.join(ROOT, 'build', 'sources.list'))
                if l.strip() and not l.startswith('#')]
    base = os.path.join(ROOT, 'src', 'main', 'java')
    files = []
    for dirpath, _, names in os.walk(base):
        for n in names:
            if n.endswith('.java') or n.endswith('.kt'):
                files.append(os.path.relpath(os.path.join(dirpath, n), base))
    chosen = set()
    for p in patterns:
        if p.startswith('!'):
            chosen -= {f for f in chosen if fnmatch.fnmatch(f, p[1:])}
        else:
            chosen |= {f for f in files if fnmatch.fnmatch(f, p)}
    out = os.path.join(BUILD, 'staged-src')
    shutil.rmtree(out, ignore_errors=True)
    for f in sorted(chosen):
        dest = os.path.join(out, f)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        shutil.copy2(os.path.join(base, f), dest)
    os.makedirs(out, exist_ok=True)


if __name__ == '__main__':
    aar_dirs = unpack_aars()
    manifest = merge_manifest(aar_dirs)
    run_aapt(aar_dirs, manifest)
    stage_sources()
