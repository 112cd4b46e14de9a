#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (run by maven-antrun-plugin in generate-sources):
 1. unpack every AAR that maven-dependency-plugin copied to target/aar-files/: classes.jar and libs/*.jar are
    extracted into target/classes (first entry of the compile and test classpaths); res/, R.txt, AndroidManifest.xml
    go to target/aars/<group.artifact-version>/
 2. aapt (Debian's v1) compiles src/main/res (first -S, highest priority; public.xml pins the given ids) + all AAR
    res/ (copied to target/aapt/libres after rewriting aapt2-only syntax and dropping -v30+ folders and framework
    names newer than API 29) with -I framework-res.apk into target/aapt/resources.ap_, plus target/aapt/R.txt.
 3. R classes for the AAR packages from each AAR's R.txt with the ids of that table, compiled with javac into
    target/classes. Not for the app package, nor for packages whose R.java is checked in under src/main/java.
 4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
    (android_merged_manifest, android_resource_apk, android_custom_package).
Env: TARGET, FRAMEWORK_RES, ANDROID_ALL (android-all jar, for SDK 35 framework attr ids), MANIFEST, APPRES, SRC."""
import os, re, shutil, subprocess, sys, zipfile, io
cwd = os.getcwd()
T = os.environ.get('TARGET', f'{cwd}/target')
FW = os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
MAN = os.environ.get('MANIFEST', f'{cwd}/src/main/AndroidManifest.xml')
APPRES = os.environ.get('APPRES', f'{cwd}/src/main/res:{cwd}/stubs/res')
SRC = os.environ.get('SRC', f'{cwd}/src/main/java')
FWMAX = 29  # API level of Debian's framework-res.apk
AARFILES, AARS, CLASSES = f'{T}/aar-files', f'{T}/aars', f'{T}/classes'
OUT = f'{T}/aapt'
ANDROID_ALL = os.environ.get('ANDROID_ALL', '')
if not shutil.which('aapt') or not os.path.exists(FW):
    sys.exit('aapt or framework-res.apk missing: apt-get install aapt android-framework-res')
# ---- 1. unpack AARs
os.makedirs(CLASSES, exist_ok=True)
stamp = f'{AARS}/.done'
aars = sorted(f for f in os.listdir(AARFILES) if f.endswith('.aar')) if os.path.isdir(AARFILES) else []
if not os.path.exists(stamp) or open(stamp).read() != '\n'.join(aars):
    shutil.rmtree(AARS, ignore_errors=True); os.makedirs(AARS)
    for f in aars:
        d = f'{AARS}/{f[:-4]}'; os.makedirs(d)
        with zipfile.ZipFile(f'{AARFILES}/{f}') as z:
            for n in z.namelist():
                if n == 'AndroidManifest.xml' or n == 'R.txt' or (n.startswith('res/') and not n.endswith('/')):
                    z.extract(n, d)
                elif n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    with zipfile.ZipFile(io.BytesIO(z.read(n))) as j:
                        for m in j.namelist():
                            if m.endswith('/') or m == 'META-INF/MANIFEST.MF' or m.endswith('module-info.class') \
                               or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', m): continue
                            p = f'{CLASSES}/{m}'; os.makedirs(os.path.dirname(p), exist_ok=True)
                            with open(p, 'wb') as o: o.write(j.read(m))
    open(stamp, 'w').write('\n'.join(aars))
# ---- 2. resources
shutil.rmtree(OUT, ignore_errors=True)
os.makedirs(f'{OUT}/libres')
dump = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
known = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/\w+)', dump))
def keep_attr(n): return n in ('name', 'id') or f'attr/{n}' in known
def strip(s):
    # framework names newer than API 29 (android:lStar, @android:color/system_*...) are unknown to aapt here
    s = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if keep_attr(m.group(1)) else '', s)
    s = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: m.group(0) if keep_attr(m.group(1)) else '', s)
    s = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: m.group(0) if keep_attr(m.group(1)) else '', s)
    s = re.sub(r'<item name="[\w.:]+"[^>]*>\s*[@?]\*?android:(?:attr/)?(\w+)/?(\w*)\s*</item>',
               lambda m: m.group(0) if (f'{m.group(1)}/{m.group(2)}' in known or f'attr/{m.group(1)}' in known) else '', s)
    return s
# the app's own res folders (APPRES, ':'-separated: src/main/res, stubs/res) are merged into one copy, whose
# values/public.xml pins every resource that the given R classes under SRC name to the id they give it
APPCOPY = f'{OUT}/appres'
for n, r in enumerate(x for x in APPRES.split(':') if os.path.isdir(x)):
    for d, _, fs in os.walk(r):
        for f in fs:
            rel = os.path.relpath(f'{d}/{f}', r)
            if n and rel.startswith('values'): rel = rel.replace(os.sep, f'{os.sep}res{n}_', 1)
            dst = f'{APPCOPY}/{rel}'
            if os.path.exists(dst): sys.exit(f'{rel} stands in two res folders')
            os.makedirs(os.path.dirname(dst), exist_ok=True); shutil.copyfile(f'{d}/{f}', dst)
defined = set()
for d, _, fs in os.walk(APPCOPY):
    q = os.path.basename(d).split('-')[0]
    for f in fs:
        s = open(f'{d}/{f}', encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
        if q == 'values':
            for t, n in re.findall(r'<(string|color|dimen|style|bool|integer|array|string-array|integer-array|plurals|attr|drawable|fraction)\s[^>]*?name="([^"]+)"', s):
                defined.add(({'string-array': 'array', 'integer-array': 'array'}.get(t, t), n.replace('.', '_')))
            for a, b in re.findall(r'<item\s+(?:type="(\w+)"\s+name="([^"]+)"|name="[^"]+"\s+type="\w+")', s):
                if a: defined.add((a, b))
            for a, b in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', s): defined.add((b, a))
        elif q:
            defined.add((q, f.split('.')[0]))
        defined.update(('id', i) for i in re.findall(r'@\+id/(\w+)', s))
pins = {}
for d, _, fs in os.walk(SRC):
    if 'R.java' not in fs: continue
    s = open(os.path.realpath(f'{d}/R.java'), encoding='utf-8').read()
    t = None
    for line in s.splitlines():
        c = re.search(r'static final class (\w+)', line)
        if c: t = c.group(1)
        for n, v in re.findall(r'public static (?:final )?int (\w+) = (0x[0-9a-fA-F]+|\d+);', line):
            v = int(v, 0)
            if (t, n) not in defined: continue
            if pins.setdefault((t, n), v) != v: sys.exit(f'R classes give {t}/{n} two ids')
if pins:
    names = {}
    for d, _, fs in os.walk(APPCOPY):  # resource names as written (styles keep their dots)
        for f in fs:
            if f.endswith('.xml') and 'values' in d:
                for n in re.findall(r'<style\s[^>]*?name="([^"]+)"', open(f'{d}/{f}', encoding='utf-8').read()):
                    names[('style', n.replace('.', '_'))] = n
    os.makedirs(f'{APPCOPY}/values', exist_ok=True)
    with open(f'{APPCOPY}/values/public.xml', 'w', encoding='utf-8') as o:
        o.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (t, n), v in sorted(pins.items(), key=lambda x: x[1]):
            o.write(f'    <public type="{t}" name="{names.get((t, n), n)}" id="0x{v:08x}"/>\n')
        o.write('</resources>\n')
s_args, pkgs = ['-S', APPCOPY], []
for name in sorted(os.listdir(AARS)):
    d = f'{AARS}/{name}'
    if not os.path.isdir(d): continue
    if os.path.exists(f'{d}/AndroidManifest.xml'):
        m = re.search(r'package="([^"]+)"', open(f'{d}/AndroidManifest.xml', encoding='utf-8').read())
        if m: pkgs.append(m.group(1))
    if not os.path.isdir(f'{d}/res'): continue
    dst = f'{OUT}/libres/{name}'
    for q in sorted(os.listdir(f'{d}/res')):
        v = re.search(r'-v(\d+)(?:-|$)', q)
        if v and int(v.group(1)) > FWMAX: continue
        for f in os.listdir(f'{d}/res/{q}'):
            os.makedirs(f'{dst}/{q}', exist_ok=True)
            src, out = f'{d}/res/{q}/{f}', f'{dst}/{q}/{f}'
            if f.endswith('.xml'):
                open(out, 'w', encoding='utf-8').write(strip(open(src, encoding='utf-8').read()))
            else: shutil.copyfile(src, out)
    if os.path.isdir(dst): s_args += ['-S', dst]
# aapt2-only syntax in AAR values -> aapt v1: <macro> (inlined), <id name=/>, duplicate attrs in a declare-styleable
macros, files = {}, []
for root, _, fs in os.walk(f'{OUT}/libres'):
    files += [f'{root}/{f}' for f in fs if f.endswith('.xml')]
for f in files:
    for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[k] = v.strip()
def macro(m, depth=0):
    v = macros.get(m.group(1), m.group(0))
    return re.sub(r'@macro/([\w.]+)', macro, v) if depth < 5 and '@macro/' in v else v
def dedupe_styleable(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr[^>]*name="([^"]+)"', line)
        if a and a.group(1) in seen and line.strip().endswith('/>'): continue
        if a: seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)
for f in files:
    s = o = open(f, encoding='utf-8').read()
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    s = re.sub(r'@macro/([\w.]+)', macro, s)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<attr format="[^"]*" name="(android:\w+)"\s*/>', r'<attr name="\1"/>', s)
    if '/values' not in f: s = s.replace('"@id/', '"@+id/')  # aapt v1 wants ids defined before use
    s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
    s = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe_styleable, s, flags=re.S)
    if s != o: open(f, 'w', encoding='utf-8').write(s)
apppkg = re.search(r'package="([^"]+)"', open(MAN, encoding='utf-8').read()).group(1)
ASSETS = [a for x in os.environ.get('ASSETS', f'{cwd}/src/main/assets').split(':') if os.path.isdir(x) for a in ('-A', x)]
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MAN, *s_args, *ASSETS, '-I', FW,
       '-F', f'{OUT}/resources.ap_', '-J', f'{OUT}/r-app', '--output-text-symbols', OUT]
os.makedirs(f'{OUT}/r-app')
r = subprocess.run(cmd, capture_output=True, text=True)
open(f'{OUT}/aapt.log', 'w').write(' '.join(cmd) + '\n' + r.stdout + r.stderr)
if r.returncode:
    sys.stderr.write(r.stdout + r.stderr); sys.exit(f'aapt failed ({OUT}/aapt.log)')
# ---- 2b. R classes for the AAR packages, like AGP makes them: the symbols of each AAR's R.txt, with the ids of the
# app's resource table (target/aapt/R.txt). Styleable arrays are rebuilt from their attr names, framework attrs taking
# their SDK 35 ids from android-all's android.R$attr (so attrs that aapt v1 does not know, e.g. android:lStar, stay),
# sorted by id as obtainStyledAttributes wants. Compiled straight into target/classes. Skipped: the app package and
# every package whose R.java is checked in under src/main/java (those keep their given ids).
table = {}
for line in open(f'{OUT}/R.txt'):
    f = line.split()
    if len(f) == 4 and f[0] == 'int': table[(f[1], f[2])] = int(f[3], 16)
fwattr = {}
if ANDROID_ALL:
    jp = subprocess.run(['javap', '-constants', '-classpath', ANDROID_ALL, 'android.R$attr'], capture_output=True, text=True).stdout
    fwattr = {k: int(v) for k, v in re.findall(r'public static final int (\w+) = (-?\d+);', jp)}
def attr_id(n):
    if n.startswith('android_'):
        return fwattr.get(n[8:], table.get(('attr', n[8:].replace('_', '.')), 0)) if fwattr else 0
    return table.get(('attr', n), 0)
RSRC = f'{OUT}/r-src'
rfiles, missing = [], 0
for name in sorted(os.listdir(AARS)):
    d = f'{AARS}/{name}'
    if not os.path.exists(f'{d}/R.txt') or not os.path.exists(f'{d}/AndroidManifest.xml'): continue
    m = re.search(r'package="([^"]+)"', open(f'{d}/AndroidManifest.xml', encoding='utf-8').read())
    if not m: continue
    pkg = m.group(1); rel = pkg.replace('.', '/') + '/R.java'
    if pkg == apppkg or os.path.exists(f'{SRC}/{rel}') or os.path.exists(f'{RSRC}/{rel}'): continue
    types, styl = {}, {}
    lines = [l.split(None, 3) for l in open(f'{d}/R.txt') if l.strip()]
    for l in lines:
        if l[0] == 'int[]': styl[l[2]] = {}
    for l in lines:
        if l[0] != 'int': continue
        kind, n = l[1], l[2]
        if kind == 'styleable':
            base = max((b for b in styl if n.startswith(b + '_')), key=len, default=None)
            if base: styl[base][int(l[3], 0)] = n[len(base) + 1:]
            continue
        v = table.get((kind, n))
        if v is None: missing += 1; v = 0
        types.setdefault(kind, []).append(f'        public static final int {n} = 0x{v:08x};')
    for b, idx in styl.items():
        ids = sorted(((attr_id(a) & 0xffffffff, a) for a in idx.values()))
        types.setdefault('styleable', []).append(
            f'        public static final int[] {b} = {{ ' + ', '.join(f'0x{i:08x}' for i, _ in ids) + ' };')
        for k, (_, a) in enumerate(ids):
            types['styleable'].append(f'        public static final int {b}_{a} = {k};')
    if not types: continue
    body = '\n'.join(f'    public static final class {t} {{\n        private {t}() {{}}\n' + '\n'.join(v) + '\n    }' for t, v in sorted(types.items()))
    os.makedirs(os.path.dirname(f'{RSRC}/{rel}'), exist_ok=True)
    open(f'{RSRC}/{rel}', 'w').write(f'package {pkg};\n\npublic final class R {{\n    private R() {{}}\n{body}\n}}\n')
    rfiles.append(f'{RSRC}/{rel}')
if rfiles:
    open(f'{OUT}/r-src.list', 'w').write('\n'.join(rfiles))
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '8', '-d', CLASSES, f'@{OUT}/r-src.list'], capture_output=True, text=True)
    if r.returncode: sys.stderr.write(r.stdout + r.stderr); sys.exit('javac of library R classes failed')
# ---- 3. Robolectric build-system properties (read by org.robolectric.internal.DefaultManifestFactory)
os.makedirs(f'{T}/test-classes/com/android/tools', exist_ok=True)
open(f'{T}/test-classes/com/android/tools/test_config.properties', 'w').write(
    f'android_merged_manifest={MAN}\nandroid_resource_apk={OUT}/resources.ap_\nandroid_custom_package={apppkg}\n')
print(f'android_prep: {len(aars)} AARs, {len(rfiles)} library R classes ({missing} symbols not in the table, set to 0), apk {OUT}/resources.ap_')
