#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Unpacks the AAR libraries that maven-dependency-plugin copied to target/aars (their classes into
target/classes, or target/test-classes for test-only ones), rewrites each library's res folder into
syntax that Debian's aapt v1 accepts, links the app's and the libraries' resources into
target/resources.ap_, writes the app's R.java (inner classes open) plus a small R per library package
whose inner classes extend the app's, and the test_config.properties through which Robolectric finds
the linked resources.  Usage: android.py <local Maven repository>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
from xml.etree import ElementTree

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP = 'goodtime.training.wod.timer'
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(BASE, 'src/main/res')
R_DIR = os.path.join(TARGET, 'generated-sources/r')
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'
# A universal format for attributes that the API-29 framework lacks, kept as local attrs in styleables.
ANY_FORMAT = 'reference|string|integer|boolean|color|float|dimension|fraction'


def find_aars(kind):
    """(group, artifact, path) of each .aar copied with the repository layout."""
    root = os.path.join(TARGET, 'aars', kind)
    found = []
    for folder, _, files in os.walk(root):
        for name in files:
            if name.endswith('.aar'):
                rel = os.path.relpath(folder, root).split(os.sep)
                found.append(('.'.join(rel[:-2]), rel[-2], rel[-1], os.path.join(folder, name)))
    return sorted(found)


def unpack_classes(aar_path, out_dir):
    skip = re.compile(r'META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$|(^|/)module-info\.class$')
    with zipfile.ZipFile(aar_path) as aar:
        for entry in aar.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with aar.open(entry) as inner, zipfile.ZipFile(inner) as jar:
                    for item in jar.infolist():
                        if item.is_dir() or skip.search(item.filename):
                            continue
                        dest = os.path.join(out_dir, item.filename)
                        if not os.path.exists(dest):
                            os.makedirs(os.path.dirname(dest), exist_ok=True)
                            with jar.open(item) as src, open(dest, 'wb') as out:
                                shutil.copyfileobj(src, out)


def framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+)', dump))


def pom_dependencies(m2, group, artifact, version):
    pom = os.path.join(m2, *group.split('.'), artifact, version, f'{artifact}-{version}.pom')
    try:
        tree = ElementTree.parse(pom)
    except (OSError, ElementTree.ParseError):
        return []
    ns = {'m': 'http://maven.apache.org/POM/4.0.0'}
    return [(d.findtext('m:groupId', '', ns), d.findtext('m:artifactId', '', ns))
            for d in tree.findall('m:dependencies/m:dependency', ns)]


def link_order(m2, libraries):
    """Libraries ordered so that each comes before its dependencies (aapt: the leftmost -S wins)."""
    known = {(g, a): (g, a, v, p) for g, a, v, p in libraries}
    done, order = set(), []

    def visit(key):
        if key in done or key not in known:
            return
        done.add(key)
        g, a, v, _ = known[key]
        for dep in pom_dependencies(m2, g, a, v):
            visit(dep)
        order.append(known[key])

    for key in sorted(known):
        visit(key)
    return list(reversed(order))


def fix_values(text, attrs, macros):
    text = re.sub(r'<!--.*?-->|<macro name="[^"]*">.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    # style items and references naming attributes that the API-29 framework lacks
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in attrs else '', text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>',
                  lambda m: m.group(0) if m.group(1) in attrs else '', text)

    def styleable(match):
        seen, body = set(), []
        for attr in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', match.group(2), flags=re.S):
            tag = attr.group(0)
            name = re.search(r'name="([^"]+)"', tag).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith('android:'):
                if name[8:] in attrs:
                    tag = re.sub(r'\s+format="[^"]*"', '', tag)
                else:
                    tag = f'<attr name="android_{name[8:]}" format="{ANY_FORMAT}"/>'
            body.append(tag)
        return match.group(1) + '\n    '.join(body) + match.group(3)

    return re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)


def fix_xml(text, attrs):
    text = re.sub(r'="@id/', '="@+id/', text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in attrs else '', text)


def copy_res(src, dest, attrs, macros):
    for folder, _, files in os.walk(src):
        rel = os.path.relpath(folder, src)
        top = rel.split(os.sep)[0]
        version = re.search(r'-v(\d+)(-|$)', top)
        if version and int(version.group(1)) >= 30:
            continue
        for name in files:
            path = os.path.join(folder, name)
            out = os.path.join(dest, rel, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if name.endswith('.xml'):
                with open(path, encoding='utf-8') as f:
                    text = f.read()
                text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
                text = fix_values(text, attrs, macros) if top.startswith('values') else fix_xml(text, attrs)
                with open(out, 'w', encoding='utf-8') as f:
                    f.write(text)
            else:
                shutil.copyfile(path, out)


def newest(*roots):
    stamp = 0
    for root in roots:
        for folder, _, files in os.walk(root):
            for name in files:
                stamp = max(stamp, os.path.getmtime(os.path.join(folder, name)))
        if os.path.isfile(root):
            stamp = max(stamp, os.path.getmtime(root))
    return stamp


def main():
    m2 = sys.argv[1]
    main_aars = find_aars('main')
    main_keys = {(g, a) for g, a, _, _ in main_aars}
    unpacked = os.path.join(TARGET, 'aar')
    stamp = os.path.join(unpacked, '.unpacked')
    listing = '\n'.join(p for *_, p in main_aars + find_aars('test'))
    if not os.path.exists(stamp) or open(stamp).read() != listing:
        for g, a, v, path in main_aars:
            unpack_classes(path, os.path.join(TARGET, 'classes'))
            with zipfile.ZipFile(path) as aar:
                aar.extractall(os.path.join(unpacked, a))
        for g, a, v, path in find_aars('test'):
            if (g, a) not in main_keys:
                unpack_classes(path, os.path.join(TARGET, 'test-classes'))
        os.makedirs(unpacked, exist_ok=True)
        with open(stamp, 'w') as f:
            f.write(listing)

    apk = os.path.join(TARGET, 'resources.ap_')
    if not os.path.exists(apk) or newest(APP_RES, MANIFEST, stamp) > os.path.getmtime(apk):
        attrs = framework_attrs()
        ordered = link_order(m2, main_aars)
        macros = {}
        for _, a, _, _ in ordered:
            values = os.path.join(unpacked, a, 'res', 'values', 'values.xml')
            if os.path.exists(values):
                with open(values, encoding='utf-8') as f:
                    macros.update(re.findall(r'<macro name="([^"]*)">(.*?)</macro>', f.read(), flags=re.S))
        res_root = os.path.join(TARGET, 'res')
        shutil.rmtree(res_root, ignore_errors=True)
        folders = []
        if os.path.isdir(APP_RES):
            copy_res(APP_RES, os.path.join(res_root, 'app'), attrs, macros)
            folders.append(os.path.join(res_root, 'app'))
        for _, a, _, _ in ordered:
            src = os.path.join(unpacked, a, 'res')
            if os.path.isdir(src):
                copy_res(src, os.path.join(res_root, a), attrs, macros)
                folders.append(os.path.join(res_root, a))
        shutil.rmtree(R_DIR, ignore_errors=True)
        os.makedirs(R_DIR)
        command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                   '-M', MANIFEST, '-I', FRAMEWORK, '-J', R_DIR, '-F', apk]
        assets = os.path.join(BASE, 'src/main/assets')
        if os.path.isdir(assets):
            command += ['-A', assets]
        for folder in folders:
            command += ['-S', folder]
        subprocess.run(command, check=True)

        r_java = os.path.join(R_DIR, *APP.split('.'), 'R.java')
        with open(r_java, encoding='utf-8') as f:
            text = f.read().replace('public static final class ', 'public static class ')
        with open(r_java, 'w', encoding='utf-8') as f:
            f.write(text)
        kinds = re.findall(r'public static class (\w+) ', text)
        packages = set()
        for _, a, _, _ in ordered:
            manifest = os.path.join(unpacked, a, 'AndroidManifest.xml')
            if os.path.exists(manifest):
                packages.add(ElementTree.parse(manifest).getroot().get('package'))
        for package in sorted(packages - {APP, None}):
            out = os.path.join(R_DIR, *package.split('.'), 'R.java')
            os.makedirs(os.path.dirname(out), exist_ok=True)
            inner = ''.join(f'  public static final class {k} extends {APP}.R.{k} {{}}\n' for k in kinds)
            with open(out, 'w', encoding='utf-8') as f:
                f.write(f'package {package};\n\npublic final class R {{\n{inner}}}\n')

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w', encoding='utf-8') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={MANIFEST}\n'
                f'android_custom_package={APP}\n')


if __name__ == '__main__':
    main()
